/*
 * Binds the item_button layout, whose root is itself a MaterialButton. bind does no id lookups and
 * never raises the missing-view exception. It only casts the root and stores it as both rootView
 * and text.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradadex.sdlypro.R;
import com.google.android.material.button.MaterialButton;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * The same object as rootView, not a child view.
   */
  @NonNull
  public final MaterialButton text;

  private ItemButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent is required if attachToParent is true.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialButton makes this cast throw ClassCastException, which is the
    // only way bind fails.
    MaterialButton text = (MaterialButton) rootView;
    return new ItemButtonBinding((MaterialButton) rootView, text);
  }
}
