/*
 * Binds the item_inform_list layout: a card root, a date text, an icon card, an image and a name
 * text. Callers inflate the layout or hand an existing view to bind, which resolves every child by
 * id before building the immutable binding. If any lookup returns null, bind stops at that point
 * and throws with the missing id's resource name appended to a prefix from stringDecrypt.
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
import com.dradadex.sdlypro.R;

public final class ItemInformListBinding implements ViewBinding {
  /**
   * Holds the same card that bind also stores in cardview, since both come from casting the root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  private ItemInformListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView date,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView imageview1,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.date = date;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent
    // without adding it twice; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_inform_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformListBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView throws ClassCastException here, before the child
    // checks.
    MaterialCardView cardview = (MaterialCardView) rootView;

    // Still holds the last id tried when the block is left by break. For example, if date and
    // icon_card exist but imageview1 does not, the message names imageview1.
    int id;
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      return new ItemInformListBinding((MaterialCardView) rootView, cardview, date, iconCard,
          imageview1, name);
    }
    // Converts the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 8).concat(missingId));
  }

  /**
   * Each output byte comes from two input characters, high nibble first. Byte 0 is XORed with
   * 0x17, and every later byte with its decoded predecessor and the key. With the 8 passed from
   * bind, the key is 0x08 ^ 0x2b = 0x23. Failures print a stack trace and yield an empty string.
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
          byte xk = (byte) (mask ^ 0x2b);
          bytes[0] = (byte) (bytes[0] ^ 0x17);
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
