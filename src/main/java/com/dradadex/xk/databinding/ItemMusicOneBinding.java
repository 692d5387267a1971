/*
 * Holds typed references to the views of the item_music_one layout: a card root plus two text
 * views found by id. Both inflate overloads end in bind, and callers holding an already inflated
 * root can call bind directly. bind resolves the children in a fixed order and stops at the first
 * id it cannot find. It then throws a NullPointerException whose message is a prefix from
 * stringDecrypt followed by that id's resource name.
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

public final class ItemMusicOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking it up by id.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView singer;

  @NonNull
  public final AppCompatTextView song;

  private ItemMusicOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView singer,
      @NonNull AppCompatTextView song) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.singer = singer;
    this.song = song;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; the view is added by hand
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicOneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the code after the block can name the missing view.
    missingId: {
      // Assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException before any child is looked up.
      MaterialCardView cardview = (MaterialCardView) rootView;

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

      return new ItemMusicOneBinding((MaterialCardView) rootView, cardview, singer, song);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",54).concat(missingId));
  }
  /**
   * Turns each pair of characters into one byte, using their positions in a lookup string as the
   * high and low 4 bits. It then reverses a chained XOR, and builds a String from the result; any
   * exception is printed and an empty string is returned.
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
  // The per-byte token is the low byte of numberPassword XOR 82; for the call in bind, 54 ^ 82
  // gives 100.
  byte tokenByte = (byte) numberPassword;
  tokenByte = (byte)(tokenByte ^ (byte)82);

  // The first byte has no predecessor, so it is unmasked with a fixed constant alone.
  bytes[0] = (byte)(bytes[0] ^ (byte)75);
  byte prevByte = bytes[0];
  // each byte is chained with the previously decoded byte
  for (int i = 1; i < bytes.length; ++i)
  {
  // Uses the already decoded previous byte, so the bytes must be processed strictly left to right.
  bytes[i] = (byte)(bytes[i] ^ prevByte ^ tokenByte);
  prevByte = bytes[i];
  }
  return new String(bytes, "");
  }catch(Exception e) {  e.printStackTrace();  return "";  }}
}
