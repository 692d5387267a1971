/*
 * Gives callers the views of the item_movie_one layout, a MaterialCardView root with four named
 * children, as final fields. The inflate overloads inflate the layout and delegate to bind. bind
 * finds each child by id in a fixed order, casts the root and calls the private constructor. The
 * first missing child ends the lookups with a NullPointerException naming that child's resource,
 * prefixed by a string from stringDecrypt. Nothing changes after construction.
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

public final class ItemMovieOneBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the inflated root to be a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView text;

  private ItemMovieOneBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView position,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.position = position;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting layout params without attaching; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_movie_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieOneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // cardView is looked up below the root by its own id, so it is a different view from the
      // root card.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed; a non-MaterialCardView root throws
      // ClassCastException here.
      return new ItemMovieOneBinding((MaterialCardView) rootView, cardView, image, position, text);
    }
    // Only breaks reach this point, and id is the first id in lookup order that was missing.
    String rsrcId = "";
    rsrcId+=rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",77).concat(rsrcId));
    
}
/**
 * Turns each pair of characters in t into one byte by looking up each character's position in a
 * lookup string as four bits. It XORs the first byte with a constant and each later byte with the
 * unmixed byte before it and with d. The result is decoded with a named charset. Any exception is
 * printed and an empty string returned, and an odd last character is dropped because n rounds
 * down.
 */
public static String stringDecrypt(String t,int k){
        try{
    		int n = t.length() / 2;
    		char[] v = t.toCharArray();
    		byte[] a = new byte[n];
    		for (int i = 0; i < n; i++) {
                int i2 = i * 2;
                a[i] = (byte) (("".indexOf(v[i2]) << 4) | ("").indexOf(v[i2 + 1]));
            }
            // For k = 77, d is 77 XOR 7, giving 74.
            byte d = (byte) (k ^ 0x7);
            a[0] = (byte) (a[0] ^ 0xa);
            for (int i = 1; i < n; i++) {
                a[i] = (byte) (a[i] ^ a[i - 1] ^ d);
            }
            return new String(a, "");
        } catch(Exception e) {e.printStackTrace();}
        return "";
    }
}
