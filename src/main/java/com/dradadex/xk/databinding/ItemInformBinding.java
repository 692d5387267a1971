/*
 * Builds typed references to the views of the item_inform layout, which are a card root plus an
 * icon card, image, count button and name text. Both inflate overloads delegate to bind, and bind
 * can also be called on a view that is already inflated. bind looks up each child by id and
 * constructs the binding only when all of them are found. Otherwise it throws a
 * NullPointerException whose message ends with the resource name of the first missing id, prefixed
 * by the result of stringDecrypt.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ItemInformBinding implements ViewBinding {
  /**
   * Is the very same object as cardview after bind, because bind casts the root for both; getRoot
   * returns this one.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton listencnt;

  @NonNull
  public final AppCompatTextView name;

  private ItemInformBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
      @NonNull MaterialButton listencnt, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.image = image;
    this.listencnt = listencnt;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters; attaching
    // happens by hand below, so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_inform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up by id, so a root that is not a MaterialCardView fails
    // here with a ClassCastException before any child is checked.
    MaterialCardView cardview = (MaterialCardView) rootView;

    // Keeps the id tried last, so after a break it names the first missing child; lookups run
    // icon_card, image, listencnt, name.
    int id;
    missingId: {
      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listencnt;
      MaterialButton listencnt = ViewBindings.findChildViewById(rootView, id);
      if (listencnt == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemInformBinding((MaterialCardView) rootView, cardview, iconCard, image,
          listencnt, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 21).concat(missingId));
  }

  /**
   * Turns each pair of characters into one byte via their positions in a lookup string, XORs the
   * first byte with a constant, then XORs each later byte with the already decoded byte before it
   * and a key from mask; bind passes 21, so the key is 0x15 ^ 0x72 = 0x67. Any exception is
   * printed and an empty string is returned.
   */
  public static String stringDecrypt(String str, int mask) {
      try {
          final int len = str.length() / 2;
          final char[] chars = str.toCharArray();
          final byte[] bytes = new byte[len];
          for (int i = 0; i < len; i++) {
              int idx = i * 2;
              int b = "".indexOf(chars[idx]) << 4;
              b |= "".indexOf(chars[idx + 1]);
              bytes[i] = (byte) b;
          }
          byte xk = (byte) (mask ^ 0x72);
          bytes[0] = (byte) (bytes[0] ^ 0x79);
          for (int i = 1; i < len; i++) {
              bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ xk);
          }
          return new String(bytes, "");
      } catch (Exception e) {
          e.printStackTrace();
          return "";
      }
  }
}
