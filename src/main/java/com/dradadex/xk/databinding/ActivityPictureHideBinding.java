/*
 * Binds eleven views of activity_picture_hide, among them a ContentLoadingProgressBar and three
 * image views, to public final fields rooted at a CoordinatorLayout. Both inflate overloads
 * inflate that layout and hand its root to bind, and callers holding an inflated root may call
 * bind directly. bind searches the ids in field order and throws a NullPointerException naming the
 * first id not found. Otherwise it returns an instance with every field non-null.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityPictureHideBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final MaterialButton button4;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * Typed as the AndroidX ContentLoadingProgressBar, so a view of another class with this id makes
   * bind throw a ClassCastException.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatImageView result;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * tp1, tp2 and result all have type AppCompatImageView, so only their ids and the argument order
   * in bind keep them apart.
   */
  @NonNull
  public final AppCompatImageView tp1;

  @NonNull
  public final AppCompatImageView tp2;

  /**
   * Takes twelve arguments in the same order bind passes them. Reordering one side without the
   * other would misassign same-typed views without any error.
   */
  private ActivityPictureHideBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull MaterialButton button3, @NonNull MaterialButton button4, @NonNull MaterialCardView card, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull ContentLoadingProgressBar progressBar, @NonNull AppCompatImageView result, @NonNull MaterialToolbar toolbar, @NonNull AppCompatImageView tp1, @NonNull AppCompatImageView tp2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.card = card;
    this.ctl = ctl;
    this.progressBar = progressBar;
    this.result = result;
    this.toolbar = toolbar;
    this.tp1 = tp1;
    this.tp2 = tp2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureHideBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines, so this call returns the layout root, and parent only
    // lends its layout params.
    View root = inflater.inflate(R.layout.activity_picture_hide, parent, false);
    // parent must be non-null when the flag is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureHideBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives eleven checks one shared exit. Any break skips the return and
    // reaches the throw, with id left on the failing lookup.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result;
      AppCompatImageView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tp1;
      AppCompatImageView tp1 = ViewBindings.findChildViewById(rootView, id);
      if (tp1 == null) {
        break missingId;
      }

      id = R.id.tp2;
      AppCompatImageView tp2 = ViewBindings.findChildViewById(rootView, id);
      if (tp2 == null) {
        break missingId;
      }

      // Reached only when all eleven views were found, and the CoordinatorLayout cast is the last
      // step that can throw.
      return new ActivityPictureHideBinding((CoordinatorLayout) rootView, button1, button2, button3, button4, card, ctl, progressBar, result, toolbar, tp1, tp2);
    }
    // Example: with every view up to toolbar present but tp1 missing, id equals R.id.tp1, and the
    // message ends in its resource name, such as package:id/tp1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
