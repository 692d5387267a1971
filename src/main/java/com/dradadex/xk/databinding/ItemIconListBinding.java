/*
 * Binds the item_icon_list layout, whose root is a MaterialCardView, to typed fields for its icon
 * card, image and name text. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find.
 * The root card is stored twice, as rootView and as the public cardview field. stringDecrypt
 * supplies the prefix of that exception message.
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

public final class ItemIconListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  private ItemIconListBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView imageview1,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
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
  public static ItemIconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params, then adds the view
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error names the child that was
    // missing.
    int id;
    missingId: {
      // The layout root must itself be a MaterialCardView, or this cast fails before any child
      // lookup.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, R.id.icon_card);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, R.id.imageview1);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      return new ItemIconListBinding((MaterialCardView) rootView, cardview, iconCard, imageview1,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 100).concat(missingId));
  }

  // Turns hex pairs into bytes, then undoes a chained XOR keyed by the seed.
  public static String stringDecrypt(String encoded, int seed) {
    try {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      int index = 0;
      while (index < length) {
        bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
        index += 1;
      }
      // The cast keeps the low 8 bits: seed 100 is 0x64, and 0x23 ^ 0x64 gives mask 0x47.
      byte mask = (byte) (0x23 ^ seed);
      byte previous = (byte) (0x46 ^ bytes[0]);
      bytes[0] = previous;
      int i = 1;
      // Each byte is XORed with the previous decoded byte and the mask, so order matters; if byte
      // 0 decodes to 0x56 and raw byte 1 is 0x20, the result is 0x56 ^ 0x20 ^ 0x47 = 0x31.
      while (i < length) {
        bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
        previous = bytes[i];
        i++;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
