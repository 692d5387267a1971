/*
 * Wraps a horoscope list item whose root is a linear layout holding a card, an image and a name
 * text. inflate builds the layout without attaching it, optionally adds it to the parent, and
 * passes the root to bind. Unlike the card-rooted items, the card here is a child found by id, so
 * bind resolves three children and casts the root only after all of them are found. A missing
 * child raises an exception whose message is a decoded prefix plus the id's name.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ItemHoroscopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A child card found by id, not the root; the root is the LinearLayoutCompat in rootView.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView name;

  private ItemHoroscopeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatImageView img,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.img = img;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, so bind receives the item root and not the parent.
    View root = inflater.inflate(R.layout.item_horoscope, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoroscopeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; if cardview and img
    // are found but name is not, id holds R.id.name.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a layout whose root is not a
      // LinearLayoutCompat fails with a ClassCastException at this point.
      return new ItemHoroscopeBinding((LinearLayoutCompat) rootView, cardview, img, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the decoded prefix followed by the resource name of the
    // missing id.
    throw new NullPointerException(
      stringDecrypt("",
      89).concat(missingId));
  }

  // Decodes a hex string whose bytes are chained together with XOR.
  public static String stringDecrypt(String content, int key) {
    try {
      // Each pair of characters gives one byte, high nibble first.
      int size = content.length() / 2;
      char[] cs = content.toCharArray();
      byte[] bytes = new byte[size];
      for (int i = 0; i < size; i++) {
        bytes[i] = (byte) (("".indexOf(cs[2 * i]) << 4) | "".indexOf(cs[2 * i + 1]));
      }
      // For bind's key 89, k is 0x59 ^ 0x32 = 0x6B.
      byte k = (byte) (key ^ 0x32);
      // The first byte uses a fixed mask because it has no predecessor; input 0x10, 0x20 gives
      // 0x10^4 = 0x14, then 0x14^0x20^0x6B = 0x5F.
      byte prev = (byte) (bytes[0] ^ 4);
      bytes[0] = prev;
      for (int i = 1; i < size; i++) {
        prev = (byte) (prev ^ bytes[i] ^ k);
        bytes[i] = prev;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // An exception is printed and becomes an empty string, so the error path in bind itself does
      // not throw from here.
      e.printStackTrace();
      return "";
    }
  }
}
