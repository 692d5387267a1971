/*
 * Gives typed access to the views of the activity_down layout: an app bar, a back card, a bottom
 * area, two cards, an icon with its card, a title, a main list and a second list inside a switch
 * card and layout. inflate builds the layout and forwards its root to bind. bind looks up the
 * twelve children in a fixed order and either builds the holder or stops at the first missing one.
 * In that case it throws a NullPointerException carrying that view's resource name, with a prefix
 * from stringDecrypt. Unlike the other bindings here, the root is not exposed as its own field; it
 * is reachable only through getRoot.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

@SuppressWarnings("ALL")
public final class ActivityDownBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView switchCard;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final RecyclerView switchRv;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is private and just stores the views; bind is its only caller and passes them
   * in the same order in which they are declared.
   */
  private ActivityDownBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView back,
      @NonNull ConstraintLayout bottom, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull AppCompatImageView icon,
      @NonNull MaterialCardView iconCard, @NonNull RecyclerView rv,
      @NonNull MaterialCardView switchCard, @NonNull ConstraintLayout switchLayout,
      @NonNull RecyclerView switchRv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.icon = icon;
    this.iconCard = iconCard;
    this.rv = rv;
    this.switchCard = switchCard;
    this.switchLayout = switchLayout;
    this.switchRv = switchRv;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, which is what the activity passes to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; attaching is done separately
    // below, and doing it twice would fail because the view would already have a parent.
    View root = inflater.inflate(R.layout.activity_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from appBarLayout to title; if several views are missing, only the first in
    // this order is reported, because the break happens at once.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // bottom and switchLayout are found by id on their own; which other views sit inside them is
      // not checked.
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      // rv and switchRv are two separate RecyclerViews with different ids, so each needs its own
      // lookup and null check.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.switch_card;
      MaterialCardView switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switch_rv;
      RecyclerView switchRv = ViewBindings.findChildViewById(rootView, id);
      if (switchRv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every local is known to be non-null here; the root is cast to CoordinatorLayout, which
      // throws ClassCastException if the layout's root has another type.
      return new ActivityDownBinding((CoordinatorLayout) rootView, appBarLayout, back, bottom,
          cardOne, cardTwo, icon, iconCard, rv, switchCard, switchLayout, switchRv, title);
    }
    // getResourceName turns the failing id into a readable name, so the error shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 42).concat(missingId));
  }

  public static String stringDecrypt(String string, int key) {
    try {
        // The key 42 gives keyByte = 42 ^ 0xb = 0x21.
        int keyByte = key ^ 0xb;
        int length = string.length();
        int stringLen = (length / 2);
        final String pswdBase = "";
        char[] chars = string.toCharArray();
        byte[] strByte = new byte[stringLen];

        // every two characters encode one byte as high and low nibble
        for (int i = 0; i < stringLen; i++) {
            int start = 2 * i;
            strByte[i] = (byte) (
                    (pswdBase.indexOf(chars[start]) << 4) |
                            (pswdBase.indexOf(chars[start + 1]))
            );
        }
        // The first byte uses the constant 0x3b; each later byte is XORed with the byte just
        // produced and with k.
        byte k = (byte) keyByte, k2 = (byte) (0x3b ^ strByte[0]);
        strByte[0] = k2;
        for (int i = 1; i < stringLen; ++i) {
            strByte[i] = k2 = (byte) (k2 ^ strByte[i] ^ k);
        }
        // pswdBase also serves as the charset name when the bytes are turned into a String.
        return new String(strByte, pswdBase);
    } catch (Exception e) {
        // Any failure, including a bad index or charset, ends here and the method returns the
        // empty string.
        e.printStackTrace();
    }
    return "";
  }
}
