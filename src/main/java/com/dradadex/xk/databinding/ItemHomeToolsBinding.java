/*
 * Wraps a home tool item made of a root card that holds an icon card with an image inside. inflate
 * creates the layout without attaching it, adds it to the parent when asked, then hands the root
 * to bind. bind finds the icon card and the image in that order and throws, naming the first
 * missing id, before constructing a binding. stringDecrypt decodes the prefix for that error.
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

public final class ItemHomeToolsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the root view itself, the same object as rootView.
   */
  @NonNull
  public final MaterialCardView cardview;

  /**
   * A child card found by id under the root, separate from the root card.
   */
  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  private ItemHomeToolsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView imageview1) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the returned view remains the item root.
    View root = inflater.inflate(R.layout.item_home_tools, parent, false);
    // Needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeToolsBinding bind(@NonNull View rootView) {
    // The root must be a MaterialCardView, or the cast throws before any lookup.
    MaterialCardView cardview = (MaterialCardView) rootView;

    int id;
    // Each id is set before its lookup, so after a break it names the missing view; if icon_card
    // is absent, the image is never looked up and id holds R.id.icon_card.
    missingId: {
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

      return new ItemHomeToolsBinding((MaterialCardView) rootView, cardview, iconCard, imageview1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined with the id's resource name to form the exception message.
    throw new NullPointerException(
      stringDecrypt("",
      104).concat(missingId));
  }

  // Decodes a hex string whose bytes are chained together with XOR.
  public static String stringDecrypt(String content, int key) {
    try {
      // Two characters of input make one byte.
      int size = content.length() / 2;
      char[] cs = content.toCharArray();
      byte[] bytes = new byte[size];
      for (int i = 0; i < size; i++) {
        bytes[i] = (byte) (("".indexOf(cs[2 * i]) << 4) | "".indexOf(cs[2 * i + 1]));
      }
      // For bind's key 104, k is 0x68 ^ 0x36 = 0x5E.
      byte k = (byte) (key ^ 0x36);
      byte prev = (byte) (bytes[0] ^ 0x1f);
      bytes[0] = prev;
      // Decoding is chained from the front; input 0x20, 0x30 gives 0x20^0x1F = 0x3F, then
      // 0x3F^0x30^0x5E = 0x51.
      for (int i = 1; i < size; i++) {
        prev = (byte) (prev ^ bytes[i] ^ k);
        bytes[i] = prev;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Errors are printed and an empty string is returned, so the exception message keeps just
      // the resource name.
      e.printStackTrace();
      return "";
    }
  }
}
