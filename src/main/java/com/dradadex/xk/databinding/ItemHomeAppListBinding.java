/*
 * Wraps one inflated home list item whose root is a material card, holding typed references to its
 * icon card, image, button, scrolling name text and slanted label. Callers either go through
 * inflate, which builds the layout and hands its root to bind, or call bind on a view they already
 * have. bind looks up each child by id and throws, naming the first absent one, before any binding
 * exists. stringDecrypt supplies the prefix of that failure message.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.haozhang.lib.SlantedTextView;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.widget.MarqueeTextView;

public final class ItemHomeAppListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root view itself, not to a child; bind casts the root once and stores that same
   * object here and in rootView.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final MarqueeTextView name;

  @NonNull
  public final SlantedTextView st;

  private ItemHomeAppListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView imageview1, @NonNull MaterialButton materialbutton1,
      @NonNull MarqueeTextView name, @NonNull SlantedTextView st) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
    this.materialbutton1 = materialbutton1;
    this.name = name;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater derive layout params from the parent without
    // attaching, so bind always receives the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_home_app_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAppListBinding bind(@NonNull View rootView) {
    // The root must be a MaterialCardView; any other root type makes this cast throw before any
    // child is looked up.
    MaterialCardView cardview = (MaterialCardView) rootView;

    int id;
    // Each step stores the id before its lookup, so after a break id still names the missing view;
    // for example, if iconCard is found but imageview1 is not, id holds R.id.imageview1 and the
    // later lookups never run.
    missingId: {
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
      MarqueeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.st;
      SlantedTextView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      return new ItemHomeAppListBinding((MaterialCardView) rootView, cardview, iconCard, imageview1,
          materialbutton1, name, st);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name from getResourceName, so the
    // caller can see which child of the layout was absent.
    throw new NullPointerException(
      stringDecrypt("",
      26).concat(missingId));
  }

  // Decodes a hex string whose bytes are chained together with XOR.
  public static String stringDecrypt(String content, int key) {
    try {
      // Two input characters form one byte, so a trailing odd character is ignored.
      int size = content.length() / 2;
      char[] cs = content.toCharArray();
      byte[] bytes = new byte[size];
      for (int i = 0; i < size; i++) {
        // The position of each character in the lookup alphabet gives four bits: the first of the
        // pair is the high nibble, the second the low nibble.
        bytes[i] = (byte) (("".indexOf(cs[2 * i]) << 4) | "".indexOf(cs[2 * i + 1]));
      }
      // With the key 26 that bind passes, k is 0x1A ^ 0x21 = 0x3B.
      byte k = (byte) (key ^ 0x21);
      byte prev = (byte) (bytes[0] ^ 0x3e);
      bytes[0] = prev;
      // Each byte is XORed with the previously decoded byte, so decoding must run front to back;
      // for input 0x40, 0x10 the result is 0x40^0x3E = 0x7E, then 0x7E^0x10^0x3B = 0x55.
      for (int i = 1; i < size; i++) {
        prev = (byte) (prev ^ bytes[i] ^ k);
        bytes[i] = prev;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
