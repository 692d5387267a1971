/*
 * Binds the views of the item_app_manager layout, a MaterialCardView root with seven children
 * found by id: cardview2, img_icon, linear2, name, size, st and versionName. inflate creates the
 * tree from that layout and passes the root to bind. bind tries the ids in that order, keeps each
 * view in a public final field, and throws a NullPointerException naming the first id that yields
 * no view. The root is exposed both as getRoot() and as cardview.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.haozhang.lib.SlantedTextView;
import com.dradadex.sdlypro.R;

public final class ItemAppManagerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView cardview2;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final ConstraintLayout linear2;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final SlantedTextView st;

  @NonNull
  public final AppCompatTextView versionName;

  private ItemAppManagerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull MaterialCardView cardview2,
      @NonNull AppCompatImageView imgIcon, @NonNull ConstraintLayout linear2,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView size,
      @NonNull SlantedTextView st, @NonNull AppCompatTextView versionName) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cardview2 = cardview2;
    this.imgIcon = imgIcon;
    this.linear2 = linear2;
    this.name = name;
    this.size = size;
    this.st = st;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. The root is attached by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly, so a root of another type fails with a ClassCastException
      // before any child lookup.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // id is set before each search so that a break leaves it naming the missing child. If
      // versionName is absent, the six earlier lookups succeed and the message ends with the
      // resource name of R.id.versionName.
      id = R.id.cardview2;
      MaterialCardView cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.linear2;
      ConstraintLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.versionName;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // rootView and cardview receive the same view.
      return new ItemAppManagerBinding((MaterialCardView) rootView, cardview, cardview2, imgIcon,
          linear2, name, size, st, versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",69).concat(missingId));
  }

  /**
   * Turns each pair of characters into a byte by their positions in a lookup string, high four
   * bits first. The first byte is XORed with a constant, and each later byte with the prior output
   * byte and k, chaining the results. On any exception the trace is printed and an empty string is
   * returned.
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
      // With key 69 from bind, k is 69 ^ 0x79 = 0x3C.
      byte k = (byte) (key ^ 0x79);
      byte j = (byte) (bArr[0] ^ 0x4D);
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
