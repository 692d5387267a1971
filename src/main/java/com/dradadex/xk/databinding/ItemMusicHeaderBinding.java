/*
 * Gives callers the views of the item_music_header layout, a ConstraintLayout root, as final
 * fields. The inflate overloads inflate the layout and pass the root to bind. bind finds three
 * children by id in a fixed order and only then casts the root. When a child is absent, the
 * NullPointerException message is a string from stringDecrypt followed by the missing child's
 * resource name. Every field is set once in the constructor.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ItemMusicHeaderBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind needs the inflated root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ItemMusicHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView newGo, @NonNull RecyclerView rv,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_music_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so if several children are missing, the first one in this list
      // is reported.
      id = R.id.new_go;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed; a root of another type throws ClassCastException
      // here.
      return new ItemMusicHeaderBinding((ConstraintLayout) rootView, newGo, rv, titleLayout);
    }
    // Reached only through a break, with id holding the missing id.
    String rsrcId = "";
    rsrcId+=rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",27).concat(rsrcId));
    
}
/**
 * Makes one byte from each character pair of t, using each character's index in a lookup string as
 * four bits. It XORs the first byte with a constant and each later byte with the unmixed byte
 * before it and with d. It returns the bytes as a String in a named charset. An exception is
 * printed and yields an empty string, and a trailing odd character is ignored.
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
            // With k = 27, d is 27 XOR 107, giving 112.
            byte d = (byte) (k ^ 0x6b);
            a[0] = (byte) (a[0] ^ 0x72);
            for (int i = 1; i < n; i++) {
                a[i] = (byte) (a[i] ^ a[i - 1] ^ d);
            }
            return new String(a, "");
        } catch(Exception e) {e.printStackTrace();}
        return "";
    }
}
