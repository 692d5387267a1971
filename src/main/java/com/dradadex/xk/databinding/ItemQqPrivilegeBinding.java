/*
 * Exposes the item_qq_privilege layout's two image views, icon card and two text views through
 * final fields, with a MaterialCardView root. The inflate overloads inflate the layout, optionally
 * add it to a parent, and delegate to bind. bind resolves all five children by id in a fixed order
 * and builds the binding only when every one is present. Otherwise it throws with the missing id's
 * resource name after a stringDecrypt prefix.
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

public final class ItemQqPrivilegeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * icon and level are both AppCompatImageView and differ only by id, so swapping their ids in the
   * layout would go unnoticed here.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView level;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ItemQqPrivilegeBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView level, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconCard = iconCard;
    this.level = level;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQqPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQqPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and the branch below attaches it; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_qq_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQqPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a single exit for all five failed lookups; id identifies the view
    // that was not found.
    missingId: {
      id = R.id.icon;
      // The order icon, icon_card, level, subtitle, title decides which id is reported when
      // several are missing.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.level;
      AppCompatImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after every child resolved, so a non-card root throws
      // ClassCastException at this point.
      return new ItemQqPrivilegeBinding((MaterialCardView) rootView, icon, iconCard, level,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",94).concat(missingId));
  }
  /**
   * Converts character pairs into bytes through a lookup string, reverses a chained XOR, and
   * returns a String. A fixed constant unmasks byte 0. Each later byte is unmasked with the
   * previous decoded byte and a token derived from numberPassword. Any exception is printed and an
   * empty string is returned instead of propagating.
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
  // For the call in bind, 94 ^ 25 gives a token of 71.
  tokenByte = (byte)(tokenByte ^ (byte)25);

  // The first byte needs its own mask because the chain below starts from it.
  bytes[0] = (byte)(bytes[0] ^ (byte)44);
  byte prevByte = bytes[0];
  // each byte is chained with the previously decoded byte
  for (int i = 1; i < bytes.length; ++i)
  {
  // Depends on the previous result, so a single corrupted input byte garbles the rest of the
  // output.
  bytes[i] = (byte)(bytes[i] ^ prevByte ^ tokenByte);
  prevByte = bytes[i];
  }
  return new String(bytes, "");
  }catch(Exception e) {  e.printStackTrace();  return "";  }}
}
