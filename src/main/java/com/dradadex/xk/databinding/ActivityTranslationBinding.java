/*
 * Binds the activity_translation layout. It exposes two MaterialAutoCompleteTextView fields,
 * source and target, plus an input field, an output text view, five buttons and the toolbar views.
 * inflate creates the view tree and bind checks all eleven children in a fixed order before the
 * private constructor stores them. Any absent child makes bind throw with that child's id. Every
 * field of a returned object is therefore non-null and never changes.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityTranslationBinding implements ViewBinding {
  /**
   * The view passed to bind. getRoot returns it already typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton clear;

  @NonNull
  public final MaterialButton copy;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * A MaterialAutoCompleteTextView, not a plain text field. target below has the same type.
   */
  @NonNull
  public final MaterialAutoCompleteTextView source;

  @NonNull
  public final MaterialButton speak;

  @NonNull
  public final MaterialButton swap;

  @NonNull
  public final MaterialAutoCompleteTextView target;

  /**
   * The only TextInputEditText in this layout, separate from the AppCompatTextView held in
   * textview.
   */
  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final AppCompatTextView textview;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, with every view already null-checked. The eleven views are positional,
   * and many of them are MaterialButtons, so reordering them by mistake would still compile but
   * would store buttons in the wrong fields.
   */
  private ActivityTranslationBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton button, @NonNull MaterialButton clear, @NonNull MaterialButton copy, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialAutoCompleteTextView source, @NonNull MaterialButton speak, @NonNull MaterialButton swap, @NonNull MaterialAutoCompleteTextView target, @NonNull TextInputEditText textInputEditText, @NonNull AppCompatTextView textview, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.clear = clear;
    this.copy = copy;
    this.ctl = ctl;
    this.source = source;
    this.speak = speak;
    this.swap = swap;
    this.target = target;
    this.textInputEditText = textInputEditText;
    this.textview = textview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag handed to the inflater is always false; attaching is done below with
    // addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. id is set before each lookup, so a break leaves it naming the first view in
    // this sequence that could not be found.
    missingId: {
      // The id is button, not a name specific to one action, and it is looked up like the others.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clear;
      MaterialButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.copy;
      MaterialButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.source;
      MaterialAutoCompleteTextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.speak;
      MaterialButton speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.swap;
      MaterialButton swap = ViewBindings.findChildViewById(rootView, id);
      if (swap == null) {
        break missingId;
      }

      // target is only checked after source, speak and swap have all been found.
      id = R.id.target;
      MaterialAutoCompleteTextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textview;
      AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven views were found. The root is cast here, and this throws ClassCastException if
      // it is not a CoordinatorLayout.
      return new ActivityTranslationBinding((CoordinatorLayout) rootView, button, clear, copy, ctl, source, speak, swap, target, textInputEditText, textview, toolbar);
    }
    // Example: if source is missing, the earlier button, clear, copy and ctl lookups have
    // succeeded, id holds R.id.source, and the message ends with a name of the form
    // package:id/source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
