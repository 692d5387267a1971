/*
 * Wraps the spinner_dropdown_item layout, whose root is itself a single TextView, so the binding's
 * one field and its root are the same view. inflate creates that view and hands it to bind, which
 * only checks for null and casts.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradadex.sdlypro.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  /**
   * Private; bind passes the same TextView for both arguments.
   */
  private SpinnerDropdownItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If given, parent only provides layout parameters. The addView below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // This explicit check is needed because there are no child lookups that could fail; the
    // message comes from stringDecrypt.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("",33));
    }
    // Throws ClassCastException if the view is not a TextView.
    TextView text1 = (TextView) rootView;

    return new SpinnerDropdownItemBinding(text1, text1);
  }

  // Decodes a hex-encoded string whose bytes are chained with XOR.
  public static String stringDecrypt(String input, int mode) {
          String result;
          try {
              int len = input.length();
              int len1 = len / 2;
              char[] chars = input.toCharArray();
              byte[] bytes = new byte[len1];
              String abc = "";
              for (int i = 0; i < len1; i++) {
                  int i2 = i * 2;
                  bytes[i] = (byte) ((abc.indexOf(chars[i2]) << 4) | abc.indexOf(chars[i2 + 1]));
              }
              // With bind's mode 33, 33 ^ 62 gives a chaining key of 31. The first byte is masked
              // with 53, and each later byte with the previous result and this key.
              int t = (byte) (mode ^ 62);
              byte p = (byte) (bytes[0] ^ 53);
              bytes[0] = p;
              for (int i = 1; i < len1; i++) {
                  p = (byte) (p ^ bytes[i] ^ t);
                  bytes[i] = p;
              }
              result = new String(bytes, "");
          } catch (Exception ex) {
              ex.printStackTrace();
              result = "";
          }
          return result;
      }
}
