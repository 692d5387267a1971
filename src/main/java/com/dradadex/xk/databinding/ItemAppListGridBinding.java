/*
 * Binds the views of the item_app_list_grid layout, a MaterialCardView root with seven children
 * found by id: content, icon_card, imageview1, name, name2, size and st. inflate builds the tree
 * from the layout and passes the root to bind. bind checks the ids in that order and stops at the
 * first missing one with a NullPointerException carrying its resource name. On success every
 * public field is non-null, and cardview is the root itself.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.haozhang.lib.SlantedTextView;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.widget.MarqueeTextView;

public final class ItemAppListGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final MarqueeTextView name2;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final SlantedTextView st;

  private ItemAppListGridBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView imageview1,
      @NonNull AppCompatTextView name, @NonNull MarqueeTextView name2,
      @NonNull AppCompatTextView size, @NonNull SlantedTextView st) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
    this.name = name;
    this.name2 = name2;
    this.size = size;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only sets layout params. addView attaches afterwards
    // and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_app_list_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched for, so a root of another type fails here before any
      // lookup.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name2;
      MarqueeTextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.st;
      SlantedTextView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView returned by getRoot() and once as
      // the public cardview.
      return new ItemAppListGridBinding((MaterialCardView) rootView, cardview, content, iconCard,
          imageview1, name, name2, size, st);
    }
    // id still holds whichever lookup broke the block. For example, it is R.id.name2 when the
    // MarqueeTextView was not found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",106).concat(missingId));
  }

  /**
   * Decodes character pairs into bytes by their positions in a lookup string. The first byte is
   * XORed with a constant, and each later byte with the previous output byte and k. Any exception
   * is printed and an empty string is returned.
   */
  public static String stringDecrypt(String str, int key) {
    try {
      int n = str.length() / 2;
      char[] arr = str.toCharArray();
      byte[] bArr = new byte[n];
      for (int i = 0; i < n; i++) {
          int n1 = 2 * i;
          bArr[i] = (byte) ("".indexOf(arr[n1]) << 4 | "".indexOf(arr[n1 + 1]));
      }
      // With key 106 from bind, k is 106 ^ 0x17 = 0x7D.
      byte k = (byte) (key ^ 0x17);
      byte j = (byte) (bArr[0] ^ 0x6D);
      bArr[0] = j;
      for (int i = 1; i < n; i++) {
          j = (byte) (j ^ bArr[i] ^ k);
          bArr[i] = j;
      }
      return new String(bArr, "");
    } catch (Exception ex) {
      ex.printStackTrace();
      return "";
    }
  }
}
