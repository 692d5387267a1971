/*
 * Wraps a home tool card item, exposing its content and name texts, its icon and an inner
 * constraint layout alongside the root card. inflate builds the layout without attaching it,
 * optionally adds it to the parent, and passes the root to bind. bind resolves the four children
 * in a fixed order and throws, naming the first missing id, before any binding exists.
 * stringDecrypt decodes the prefix of that error message.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ItemHomeOneToolBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, because the layout's root is the card itself and bind stores it
   * under both names.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout musicBack;

  @NonNull
  public final AppCompatTextView name;

  private ItemHomeOneToolBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatTextView content,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout musicBack,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.icon = icon;
    this.musicBack = musicBack;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOneToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOneToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false still yields parent-derived layout params, while the
    // returned view stays the item root that bind expects.
    View root = inflater.inflate(R.layout.item_home_one_tool, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOneToolBinding bind(@NonNull View rootView) {
    // The root must be a MaterialCardView, or this cast throws before any lookup.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    // Because id is assigned before each lookup, a break leaves it naming the missing child; if
    // content and icon exist but music_back does not, id holds R.id.music_back and name is never
    // searched.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.music_back;
      ConstraintLayout musicBack = ViewBindings.findChildViewById(rootView, id);
      if (musicBack == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemHomeOneToolBinding((MaterialCardView) rootView, card, content, icon,
          musicBack, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the decoded prefix joined to the id's resource name.
    throw new NullPointerException(
      stringDecrypt("",
      23).concat(missingId));
  }

  // Decodes a hex string whose bytes are chained together with XOR.
  public static String stringDecrypt(String content, int key) {
    try {
      // Each pair of characters becomes one byte.
      int size = content.length() / 2;
      char[] cs = content.toCharArray();
      byte[] bytes = new byte[size];
      for (int i = 0; i < size; i++) {
        bytes[i] = (byte) (("".indexOf(cs[2 * i]) << 4) | "".indexOf(cs[2 * i + 1]));
      }
      // For bind's key 23, k is 0x17 ^ 0x2F = 0x38.
      byte k = (byte) (key ^ 0x2f);
      // The first byte has no predecessor, so it is XORed with a fixed value instead; input 0x50,
      // 0x20 gives 0x50^0x47 = 0x17, then 0x17^0x20^0x38 = 0x0F.
      byte prev = (byte) (bytes[0] ^ 0x47);
      bytes[0] = prev;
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
