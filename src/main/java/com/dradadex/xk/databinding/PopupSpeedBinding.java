/*
 * Gives typed access to the views of the popup_speed layout: the root linear layout, five cards,
 * five text views and linear1. Both inflate overloads end in bind, which can also wrap a tree
 * inflated elsewhere. bind resolves each child once, stops at the first id it cannot find and
 * throws an exception carrying that id's resource name, so any binding it returns has all fields
 * set. stringDecrypt is used only to build the start of that message.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class PopupSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout Linear;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final MaterialCardView cardview2;

  @NonNull
  public final MaterialCardView cardview3;

  @NonNull
  public final MaterialCardView cardview4;

  @NonNull
  public final MaterialCardView cardview5;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView textview2;

  @NonNull
  public final TextView textview3;

  @NonNull
  public final TextView textview4;

  @NonNull
  public final TextView textview5;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private PopupSpeedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout Linear,
      @NonNull MaterialCardView cardview1, @NonNull MaterialCardView cardview2,
      @NonNull MaterialCardView cardview3, @NonNull MaterialCardView cardview4,
      @NonNull MaterialCardView cardview5, @NonNull LinearLayout linear1,
      @NonNull TextView textview1, @NonNull TextView textview2, @NonNull TextView textview3,
      @NonNull TextView textview4, @NonNull TextView textview5) {
    this.rootView = rootView;
    this.Linear = Linear;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.cardview3 = cardview3;
    this.cardview4 = cardview4;
    this.cardview5 = cardview5;
    this.linear1 = linear1;
    this.textview1 = textview1;
    this.textview2 = textview2;
    this.textview3 = textview3;
    this.textview4 = textview4;
    this.textview5 = textview5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When present, parent only shapes the layout parameters here. The view is added separately
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpeedBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before every lookup, so on a break it still holds the id that failed.
    // The first missing view in declaration order is the one reported.
    missingId: {
      // If the inflated root is not a LinearLayout, this cast fails with ClassCastException before
      // any child is searched.
      LinearLayout Linear = (LinearLayout) rootView;

      id = R.id.cardview1;
      // findChildViewById looks below rootView and returns null when no view there has the id.
      MaterialCardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cardview2;
      MaterialCardView cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = R.id.cardview3;
      MaterialCardView cardview3 = ViewBindings.findChildViewById(rootView, id);
      if (cardview3 == null) {
        break missingId;
      }

      id = R.id.cardview4;
      MaterialCardView cardview4 = ViewBindings.findChildViewById(rootView, id);
      if (cardview4 == null) {
        break missingId;
      }

      id = R.id.cardview5;
      MaterialCardView cardview5 = ViewBindings.findChildViewById(rootView, id);
      if (cardview5 == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextView textview2 = ViewBindings.findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      id = R.id.textview3;
      TextView textview3 = ViewBindings.findChildViewById(rootView, id);
      if (textview3 == null) {
        break missingId;
      }

      id = R.id.textview4;
      TextView textview4 = ViewBindings.findChildViewById(rootView, id);
      if (textview4 == null) {
        break missingId;
      }

      id = R.id.textview5;
      TextView textview5 = ViewBindings.findChildViewById(rootView, id);
      if (textview5 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rootView fills both the root and the Linear
      // parameter.
      return new PopupSpeedBinding((LinearLayout) rootView, Linear, cardview1, cardview2, cardview3,
          cardview4, cardview5, linear1, textview1, textview2, textview3, textview4, textview5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",78).concat(missingId));
  }

  // Decodes a hex-encoded string whose bytes are chained with XOR.
  public static String stringDecrypt(String input, int mode) {
          String result;
          try {
              int len = input.length();
              // One byte per two characters; an odd trailing character is ignored.
              int len1 = len / 2;
              char[] chars = input.toCharArray();
              byte[] bytes = new byte[len1];
              String abc = "";
              for (int i = 0; i < len1; i++) {
                  int i2 = i * 2;
                  // The position of the first character in abc gives the high four bits, and the
                  // second gives the low four bits.
                  bytes[i] = (byte) ((abc.indexOf(chars[i2]) << 4) | abc.indexOf(chars[i2 + 1]));
              }
              // With bind's mode 78, 78 ^ 55 gives a chaining key of 121.
              int t = (byte) (mode ^ 55);
              // Only the first byte is masked with the constant 20; the rest are chained from it.
              byte p = (byte) (bytes[0] ^ 20);
              bytes[0] = p;
              for (int i = 1; i < len1; i++) {
                  // Each result is the prior result XOR the raw byte XOR t, so changing one raw
                  // byte alters every later byte.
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
