/*
 * Binds the item_switch_list layout, whose root is a MaterialCardView holding two text views.
 * inflate builds the view tree, adds it to the parent only on request, and passes the root to
 * bind. bind looks up each child by id and returns a binding holding them, or throws with the name
 * of the first id it could not find. stringDecrypt supplies the prefix of that exception message.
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

public final class ItemSwitchListBinding implements ViewBinding {
  /**
   * Same object as cardview, because bind passes the root in both places; getRoot returns this
   * one.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView name;

  private ItemSwitchListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, and it keeps
    // the returned view as the layout root; addView then attaches it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_switch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the resource that
    // was missing, so the code after the block can name it.
    missingId: {
      // The root is cast, not looked up, so a root of another type fails here with
      // ClassCastException instead of the NullPointerException below.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemSwitchListBinding((MaterialCardView) rootView, cardview, content, name);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",122).concat(missingId));
  }

    // Decodes character pairs into bytes and undoes a chained XOR with a key derived from i.
    public static String stringDecrypt(final String str, final int i) {
        try {
            // Each output byte comes from two input characters, so an odd trailing character is
            // ignored.
            int length = str.length() / 2;
            final char[] charArray = str.toCharArray();
            final byte[] array = new byte[length];
            for (int j = 0; j < length; ++j) {
                array[j] = (byte)("".indexOf(charArray[j * 2]) << 4 | "".indexOf(charArray[j * 2 + 1]));
            }
            final byte b = (byte)(i ^ 0x4C);
            array[0] ^= 0x73;
            for (int k = 1; k < length; ++k) {
                // The loop runs in ascending order, so array[k-1] is already decoded when byte k
                // uses it. With i = 122 here, b = 0x7A ^ 0x4C = 0x36.
                array[k] = (byte)(array[k] ^ array[k - 1] ^ b);
            }
            return new String(array, "");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
