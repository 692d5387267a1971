/*
 * Binds the item_image_sniff layout, a MaterialCardView root holding text views for content, name
 * and size, an icon card and an image. The inflate overloads build the tree and call bind. bind
 * resolves the five children in a fixed order: content, icon_card, image, name, size. The first
 * missing one ends the labeled block and raises a NullPointerException with its resource name. The
 * root card is exposed both as rootView and as cardview.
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

public final class ItemImageSniffBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, since bind hands the root to both parameters.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  /**
   * A child card located by icon_card, not the root card.
   */
  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  private ItemImageSniffBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatTextView content, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView size) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.image = image;
    this.name = name;
    this.size = size;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSniffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSniffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; the view is added afterwards when
    // requested.
    View root = inflater.inflate(R.layout.item_image_sniff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSniffBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that, with several children, the exception names exactly the
    // one not found.
    int id;
    missingId: {
      // Requires the layout root to be a MaterialCardView; otherwise this cast throws before any
      // lookup.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, R.id.icon_card);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // Last of the five lookups; if content through name exist but size does not, the message
      // names size.
      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, R.id.size);
      if (size == null) {
        break missingId;
      }

      return new ItemImageSniffBinding((MaterialCardView) rootView, cardview, content, iconCard,
          image, name, size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 79).concat(missingId));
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
      // Seed 79 is 0x4F, and 0x7E ^ 0x4F gives mask 0x31.
      byte mask = (byte) (0x7e ^ seed);
      // Byte 0 is XORed only with the fixed 0x7E, and it seeds the chain for byte 1.
      byte previous = (byte) (0x7e ^ bytes[0]);
      bytes[0] = previous;
      int i = 1;
      while (i < length) {
        // The previous decoded byte, the raw byte and the mask are all XORed, and the result is
        // stored back in place.
        bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
        previous = bytes[i];
        i++;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Exceptions do not propagate; after printing, control falls to the empty-string return.
      e.printStackTrace();
    }
    return "";
  }
}
