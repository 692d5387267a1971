/*
 * Binds the item_image layout, a MaterialCardView root holding one AppCompatImageView. Both
 * inflate overloads end in bind, which needs only one lookup and so uses a plain check rather than
 * a labeled block. If the image is missing, bind throws a NullPointerException naming that id. The
 * root card is exposed both through getRoot and through the cardview1 field.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  private ItemImageBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview1,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // The cast runs before the image lookup, so a root of another type fails here first.
    MaterialCardView cardview1 = (MaterialCardView) rootView;

    // Kept in a variable so the error message can name the id the lookup used.
    int id = R.id.image;
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message is whatever stringDecrypt returns, followed by the full resource name.
      throw new NullPointerException(stringDecrypt("", 79).concat(missingId));
    }

    return new ItemImageBinding((MaterialCardView) rootView, cardview1, image);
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
      // Seed 79 is 0x4F, and 0x0F ^ 0x4F gives mask 0x40.
      byte mask = (byte) (0xf ^ seed);
      byte previous = (byte) (0x2b ^ bytes[0]);
      bytes[0] = previous;
      int i = 1;
      // Each decoded byte becomes the chaining value for the next, so the bytes must be decoded
      // front to back.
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
