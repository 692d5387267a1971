/*
 * Binds ten views of activity_picture_color, among them a plain View, two text views and three
 * buttons, to public final fields under a CoordinatorLayout root. Each inflate overload inflates
 * the layout and delegates to bind, which is also the entry point for a root inflated elsewhere.
 * bind finds the ids one after another. It either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityPictureColorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialCardView card;

  /**
   * Typed as plain View, so any view class under R.id.color is accepted, and only its absence
   * makes bind fail.
   */
  @NonNull
  public final View color;

  @NonNull
  public final MaterialButton copyHex;

  @NonNull
  public final MaterialButton copyRgb;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatTextView hex;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView rgb;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Argument order must match the positional call at the end of bind. Several arguments share a
   * type, so swapping two of them would still compile but bind the wrong views.
   */
  private ActivityPictureColorBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton button1, @NonNull MaterialCardView card, @NonNull View color, @NonNull MaterialButton copyHex, @NonNull MaterialButton copyRgb, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatTextView hex, @NonNull AppCompatImageView img, @NonNull AppCompatTextView rgb, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button1 = button1;
    this.card = card;
    this.color = color;
    this.copyHex = copyHex;
    this.copyRgb = copyRgb;
    this.ctl = ctl;
    this.hex = hex;
    this.img = img;
    this.rgb = rgb;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation, so the inflater returns the layout root. parent,
    // when non-null, is used only for that root's layout params.
    View root = inflater.inflate(R.layout.activity_picture_color, parent, false);
    // This needs a non-null parent, and a null one throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureColorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block with break skips the constructor call and goes to the throw after it.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.color;
      // This needs no cast beyond View, so the lookup can fail only by returning null.
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.copy_hex;
      MaterialButton copyHex = ViewBindings.findChildViewById(rootView, id);
      if (copyHex == null) {
        break missingId;
      }

      id = R.id.copy_rgb;
      MaterialButton copyRgb = ViewBindings.findChildViewById(rootView, id);
      if (copyRgb == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.hex;
      AppCompatTextView hex = ViewBindings.findChildViewById(rootView, id);
      if (hex == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rgb;
      AppCompatTextView rgb = ViewBindings.findChildViewById(rootView, id);
      if (rgb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The instance is constructed only once all ten lookups have returned non-null views. A root
      // that is not a CoordinatorLayout throws a ClassCastException at the cast.
      return new ActivityPictureColorBinding((CoordinatorLayout) rootView, button1, card, color, copyHex, copyRgb, ctl, hex, img, rgb, toolbar);
    }
    // Example: with button1, card and color present but copy_hex missing, id is R.id.copy_hex, and
    // the message reads "Missing required view with ID: " plus a name such as package:id/copy_hex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
