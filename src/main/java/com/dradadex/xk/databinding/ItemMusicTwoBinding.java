/*
 * Provides typed access to the views of item_music_two: the card root, two text views, an icon
 * card and an image. Either inflate overload inflates the layout and passes its root to bind,
 * which may also be called directly on an existing view. bind fetches each child by id in turn.
 * The first one not found aborts the lookup, and its resource name is appended to a stringDecrypt
 * prefix in a NullPointerException.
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

public final class ItemMusicTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root itself, cast in bind, not to a child found by id.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  private ItemMusicTwoBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatTextView content, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, the view is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_music_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicTwoBinding bind(@NonNull View rootView) {
    int id;
    // The break target for every missing child; after it, id still holds the id whose lookup
    // returned null.
    missingId: {
      // The cast is unconditional, so a layout root of any other type fails here with
      // ClassCastException.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      // The lookups run as content, icon_card, image, name, which is also the order in which a
      // missing view is reported.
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

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemMusicTwoBinding((MaterialCardView) rootView, cardview, content, iconCard,
          image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",91).concat(missingId));
  }
  /**
   * Decodes two characters per byte through their index in a lookup string. It reverses a chain in
   * which every byte after the first was masked with its predecessor and a token. It then builds a
   * String; on any exception it prints the trace and returns an empty string.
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
  // Token is numberPassword XOR 1; the call in bind passes 91, giving 90.
  tokenByte = (byte)(tokenByte ^ (byte)1);

  // Byte 0 is unmasked with a fixed constant alone, because it has no previous byte to chain with.
  bytes[0] = (byte)(bytes[0] ^ (byte)95);
  byte prevByte = bytes[0];
  // each byte is chained with the previously decoded byte
  for (int i = 1; i < bytes.length; ++i)
  {
  // Chains on the byte just decoded, so changing one input byte alters every decoded byte after
  // it.
  bytes[i] = (byte)(bytes[i] ^ prevByte ^ tokenByte);
  prevByte = bytes[i];
  }
  return new String(bytes, "");
  }catch(Exception e) {  e.printStackTrace();  return "";  }}
}
