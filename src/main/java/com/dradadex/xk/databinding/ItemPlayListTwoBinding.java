/*
 * Wraps the item_play_list_two layout, whose root card holds an image, an inner card named layout
 * and a title text view. Both inflate overloads inflate the layout and call bind on its root. bind
 * can also wrap a view inflated elsewhere. Unlike the card bindings beside it, there is no field
 * aliasing the root, so bind starts straight with the child lookups. The first missing child ends
 * binding with a NullPointerException naming that child.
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

public final class ItemPlayListTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * A child card found by the id layout, distinct from rootView; the root is reachable only
   * through getRoot().
   */
  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final AppCompatTextView title;

  private ItemPlayListTwoBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView layout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens through addView below, and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_play_list_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListTwoBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out here, leaving id set to the id that failed, for use in
    // the error message.
    missingId: {
      id = R.id.image;
      // Lookups run image, layout, title; only the first missing one is reported.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      MaterialCardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all three children were found, so a wrong root type
      // surfaces as ClassCastException after the lookups rather than before them.
      return new ItemPlayListTwoBinding((MaterialCardView) rootView, image, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",123).concat(missingId));
  }
  /**
   * Reads the input two characters at a time, mapping each character to a 4-bit value by its index
   * in a lookup string. It unmasks the first byte with a constant, and each later byte with its
   * predecessor and a token. The result is returned as a String, or an empty string after printing
   * any exception.
   */
  public static String stringDecrypt(String encryptedString, int numberPassword) {
  try {
  int numBytesInEncryptedString = encryptedString.length() / 2;
  int pos = 0;
  char[] encryptedCharArray = encryptedString.toCharArray();
  byte[] bytes = new byte[numBytesInEncryptedString];
  for(int i = 0; i < numBytesInEncryptedString; ++i) {
  bytes[i] = (byte) (("".indexOf(encryptedCharArray[pos]) << 4) | ("".indexOf((encryptedCharArray[pos+1]))));
  pos+=2;
  }
  byte tokenByte = (byte) numberPassword;
  // With the argument 123 used in bind, the token is 123 ^ 19 = 104.
  tokenByte = (byte)(tokenByte ^ (byte)19);

  bytes[0] = (byte)(bytes[0] ^ (byte)98);
  byte prevByte = bytes[0];
  // each byte is chained with the previously decoded byte
  for (int i = 1; i < bytes.length; ++i)
  {
  // prevByte is taken after decoding, so bytes cannot be decoded out of order or in parallel.
  bytes[i] = (byte)(bytes[i] ^ prevByte ^ tokenByte);
  prevByte = bytes[i];
  }
  return new String(bytes, "");
  }catch(Exception e) {  e.printStackTrace();  return "";  }}
}
