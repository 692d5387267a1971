/*
 * Binds the item_icon_search layout, whose root is a MaterialCardView, to an SVGImageView and a
 * title text view. Both inflate overloads build the tree and delegate to bind. bind resolves img
 * first and then title. A missing child stops the labeled block and raises a NullPointerException
 * carrying that child's resource name.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ItemIconSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SVGImageView img;

  @NonNull
  public final AppCompatTextView title;

  private ItemIconSearchBinding(@NonNull MaterialCardView rootView, @NonNull SVGImageView img,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_icon_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconSearchBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set to the failed lookup, which feeds
    // getResourceName below.
    missingId: {
      id = R.id.img;
      SVGImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Unlike the other cards, this root is kept only as rootView, with no separate public field.
      return new ItemIconSearchBinding((MaterialCardView) rootView, img, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 53).concat(missingId));
  }

  // Turns hex pairs into bytes, then undoes a chained XOR keyed by the seed.
  public static String stringDecrypt(String encoded, int seed) {
    try {
      // Two hex characters make one byte, so a trailing odd character is ignored.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      int index = 0;
      while (index < length) {
        bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
        index += 1;
      }
      // Seed 53 is 0x35, and 0x01 ^ 0x35 gives mask 0x34.
      byte mask = (byte) (0x1 ^ seed);
      // The first byte uses only the fixed 0x16 and not the mask, because there is no earlier byte
      // to chain from.
      byte previous = (byte) (0x16 ^ bytes[0]);
      bytes[0] = previous;
      int i = 1;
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
