/*
 * Binds the item_audio_sniff layout, a MaterialCardView root with two AppCompatTextView children,
 * content and name. inflate builds the tree and calls bind. bind checks content first and then
 * name, and returns a binding only when both exist. Otherwise it throws, naming the first one
 * missing. The object stores just these references.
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

import com.dradadex.sdlypro.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAudioSniffBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView name;

  private ItemAudioSniffBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView content, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioSniffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioSniffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a parent, if given, only provides layout params for
    // the root.
    View root = inflater.inflate(R.layout.item_audio_sniff, parent, false);
    if (attachToParent) {
      // attachToParent = true with parent null throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioSniffBinding bind(@NonNull View rootView) {
    int id;
    // Because content is checked before name, a layout missing both reports content; a layout
    // missing only name reports name.
    missingId: {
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

      // The cast requires a MaterialCardView root; any other type throws ClassCastException.
      return new ItemAudioSniffBinding((MaterialCardView) rootView, content, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
