/*
 * Holds typed references to the views of the item_love_app_list layout. These are a card root,
 * content, name and size texts, an icon card, an image, a button and a SlantedTextView from an
 * external library. inflate always goes through bind, which checks the seven children one by one
 * and builds the binding only after the last one is found. A missing child stops the checks at
 * once and produces a NullPointerException naming that id, after a message prefix from
 * stringDecrypt.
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
import com.haozhang.lib.SlantedTextView;
import com.dradadex.sdlypro.R;

public final class ItemLoveAppListBinding implements ViewBinding {
  /**
   * Shares its object with cardview, since bind takes both from the root itself.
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
  public final AppCompatImageView imageview1;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  /**
   * Its type comes from a library outside AndroidX, so the layout must declare st with that class
   * for the lookup's generic cast to hold.
   */
  @NonNull
  public final SlantedTextView st;

  private ItemLoveAppListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView imageview1,
      @NonNull MaterialButton materialbutton1, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView size, @NonNull SlantedTextView st) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
    this.materialbutton1 = materialbutton1;
    this.name = name;
    this.size = size;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoveAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoveAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards gives the same attached
    // result while still applying the parent's layout parameters; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_love_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoveAppListBinding bind(@NonNull View rootView) {
    // Casting the root first means a root of another type fails with ClassCastException before any
    // id is checked.
    MaterialCardView cardview = (MaterialCardView) rootView;

    // Tracks the id being checked, so the error names the first gap in the order content,
    // icon_card, imageview1, materialbutton1, name, size, st; if name is missing, size and st are
    // never looked up.
    int id;
    missingId: {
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

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.materialbutton1;
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialbutton1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.st;
      SlantedTextView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      return new ItemLoveAppListBinding((MaterialCardView) rootView, cardview, content, iconCard,
          imageview1, materialbutton1, name, size, st);
    }
    // Turns the stored int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 83).concat(missingId));
  }

  /**
   * Each pair of characters gives one byte, built as a high and a low nibble found by indexOf in a
   * lookup string. The first byte is XORed with 0x15, and each later byte with the decoded byte
   * before it and the key. Mask 83 gives 0x53 ^ 0x7d = 0x2e. Errors return an empty string.
   */
  public static String stringDecrypt(String str, int mask) {
      try {
          final int len = str.length() / 2;
          final char[] chars = str.toCharArray();
          final byte[] bytes = new byte[len];
          for (int i = 0; i < len; i++) {
              int idx = i * 2;
              int b = "".indexOf(chars[idx]) << 4;
              b |= "".indexOf(chars[idx + 1]);
              bytes[i] = (byte) b;
          }
          byte xk = (byte) (mask ^ 0x7d);
          bytes[0] = (byte) (bytes[0] ^ 0x15);
          for (int i = 1; i < len; i++) {
              bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ xk);
          }
          return new String(bytes, "");
      } catch (Exception e) {
          e.printStackTrace();
          return "";
      }
  }
}
