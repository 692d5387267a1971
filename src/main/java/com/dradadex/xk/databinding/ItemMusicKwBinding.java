/*
 * Gives callers the views of the item_music_kw layout as final fields. The inflate overloads
 * inflate the layout and pass the root to bind. bind casts the root to MaterialCardView, reuses it
 * as cardview, then finds five children by id in a fixed order. The first missing child stops the
 * lookups with a NullPointerException whose message is a stringDecrypt result followed by that
 * child's resource name. cardview and getRoot return the same object, and no field changes after
 * construction.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ItemMusicKwBinding implements ViewBinding {
  /**
   * Shares its object with cardview, since bind takes both from the root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final AppCompatTextView name;

  private ItemMusicKwBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatTextView content, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull MaterialButton more,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.image = image;
    this.more = more;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicKwBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicKwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params; attaching is separate, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_music_kw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicKwBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any lookup.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // Lookups go in this order, and the first one not found is the id that is reported.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root fills both the root and cardview slots.
      return new ItemMusicKwBinding((MaterialCardView) rootView, cardview, content, iconCard, image,
          more, name);
    }
    // Only reachable by a break; getResourceName turns the failed id into its full resource name.
    String rsrcId = "";
    rsrcId+=rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",109).concat(rsrcId));
    
}
/**
 * Reads t two characters at a time, making a byte from each character's index in a lookup string,
 * four bits per character. It XORs the first byte with a constant and each later byte with the
 * already unmixed byte before it and with d. It decodes the bytes with a named charset. On any
 * exception it prints the trace and returns an empty string; n rounds down, so an odd final
 * character is ignored.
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
            // For k = 109, d is 109 XOR 92, which is 49.
            byte d = (byte) (k ^ 0x5c);
            a[0] = (byte) (a[0] ^ 0x36);
            for (int i = 1; i < n; i++) {
                a[i] = (byte) (a[i] ^ a[i - 1] ^ d);
            }
            return new String(a, "");
        } catch(Exception e) {e.printStackTrace();}
        return "";
    }
}
