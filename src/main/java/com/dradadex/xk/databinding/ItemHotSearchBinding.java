/*
 * Wraps a hot search list item: a root card holding two text views, one for the hot marker and one
 * for the text. inflate builds the layout without attaching it, adds it to the parent on request,
 * and passes the root to bind. bind finds both texts by id and casts the root only after both are
 * found; a missing text causes an exception naming its id.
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

import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView hot;

  @NonNull
  public final AppCompatTextView text;

  private ItemHotSearchBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView hot,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.hot = hot;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below so that bind receives the
    // item root.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it on the missing view; if hot exists
    // but text does not, id holds R.id.text.
    missingId: {
      id = R.id.hot;
      AppCompatTextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This cast runs only after both texts are found, so a root that is not a MaterialCardView
      // fails here rather than earlier.
      return new ItemHotSearchBinding((MaterialCardView) rootView, hot, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix joined to the resource name of the missing id.
    throw new NullPointerException(
      stringDecrypt("",
      20).concat(missingId));
  }

  // Decodes a hex string whose bytes are chained together with XOR.
  public static String stringDecrypt(String content, int key) {
    try {
      // Two characters of input form one byte.
      int size = content.length() / 2;
      char[] cs = content.toCharArray();
      byte[] bytes = new byte[size];
      for (int i = 0; i < size; i++) {
        bytes[i] = (byte) (("".indexOf(cs[2 * i]) << 4) | "".indexOf(cs[2 * i + 1]));
      }
      // For bind's key 20, k is 0x14 ^ 0x71 = 0x65.
      byte k = (byte) (key ^ 0x71);
      byte prev = (byte) (bytes[0] ^ 0x30);
      bytes[0] = prev;
      // Each byte is XORed with the previously decoded one; input 0x40, 0x10 gives 0x40^0x30 =
      // 0x70, then 0x70^0x10^0x65 = 0x05.
      for (int i = 1; i < size; i++) {
        prev = (byte) (prev ^ bytes[i] ^ k);
        bytes[i] = prev;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // A failure is printed and returns an empty string instead of propagating.
      e.printStackTrace();
      return "";
    }
  }
}
