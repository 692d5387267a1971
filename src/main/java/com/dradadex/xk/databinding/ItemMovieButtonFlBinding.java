/*
 * Binds the item_movie_button_fl layout, a card root with one text view. inflate creates the view
 * and hands it to bind, which looks up the text by id. bind returns the binding if the text is
 * found and otherwise throws with that id's resource name.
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

public final class ItemMovieButtonFlBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemMovieButtonFlBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieButtonFlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieButtonFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_movie_button_fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieButtonFlBinding bind(@NonNull View rootView) {
    // With a single lookup, a failure can only ever name R.id.text.
    int id;
    missingId: {
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; the cast runs after the text is found.
      return new ItemMovieButtonFlBinding((MaterialCardView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 7).concat(missingId));
  }

  /**
   * Pairs of characters become bytes, and a chained XOR over the decoded bytes uses the key 0x07 ^
   * 0x3d = 0x3a for the 7 passed by bind. Failures return an empty string.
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
          byte xk = (byte) (mask ^ 0x3d);
          bytes[0] = (byte) (bytes[0] ^ 0x56);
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
