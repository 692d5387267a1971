/*
 * Gives callers the views of the item_music layout, a MaterialCardView root holding two text
 * views, as final fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * casts the root, which also serves as cardview1, then finds the two children by id in order. A
 * missing child throws a NullPointerException naming its resource after a string from
 * stringDecrypt.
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

public final class ItemMusicBinding implements ViewBinding {
  /**
   * The same object as cardview1, because bind takes both from the root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatTextView singer;

  @NonNull
  public final AppCompatTextView song;

  private ItemMusicBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview1,
      @NonNull AppCompatTextView singer, @NonNull AppCompatTextView song) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.singer = singer;
    this.song = song;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params at inflation; attaching is separate, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // A root that is not a MaterialCardView throws ClassCastException here, before either
      // lookup.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.singer;
      AppCompatTextView singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }

      id = R.id.song;
      AppCompatTextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      // The root fills both the root and cardview1 slots.
      return new ItemMusicBinding((MaterialCardView) rootView, cardview1, singer, song);
    }
    // Reached only by a break, with id set to the first id that was not found.
    String rsrcId = "";
    rsrcId+=rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",9).concat(rsrcId));
    
}
/**
 * Packs character pairs of t into bytes, taking each character's index in a lookup string as four
 * bits. It XORs the first byte with a constant and each later byte with the unmixed byte before it
 * and with d. It decodes the bytes with a named charset. Any exception is printed and an empty
 * string returned.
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
            // With k = 9, d is 9 XOR 66, which is 75.
            byte d = (byte) (k ^ 0x42);
            a[0] = (byte) (a[0] ^ 0x10);
            for (int i = 1; i < n; i++) {
                a[i] = (byte) (a[i] ^ a[i - 1] ^ d);
            }
            return new String(a, "");
        } catch(Exception e) {e.printStackTrace();}
        return "";
    }
}
