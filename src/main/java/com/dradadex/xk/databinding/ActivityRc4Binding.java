/*
 * Binds the activity_rc4 layout: four buttons, a collapsing toolbar, two text input fields, a text
 * view and a toolbar, all inside a CoordinatorLayout root. The inflate overloads only create the
 * tree. bind does the work, resolving nine children in a fixed order and either returning a
 * binding whose public final fields are all non-null or throwing for the first id it cannot find.
 * Callers read the views straight from the fields; nothing is looked up again after construction.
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
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityRc4Binding implements ViewBinding {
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
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * Found by R.id.textInputEditText, a separate id from textInputEditText1, so the two fields
   * always refer to whatever views carry those two ids.
   */
  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final AppCompatTextView textview;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityRc4Binding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull MaterialButton button3, @NonNull MaterialButton button4, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull TextInputEditText textInputEditText, @NonNull TextInputEditText textInputEditText1, @NonNull AppCompatTextView textview, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.ctl = ctl;
    this.textInputEditText = textInputEditText;
    this.textInputEditText1 = textInputEditText1;
    this.textview = textview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRc4Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attach; the caller must add getRoot() to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRc4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point so bind gets the inflated root. A true attachToParent
    // is honoured just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rc4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRc4Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path knows which view failed without
    // tracking it separately.
    int id;
    // Worked case: if all views but textInputEditText1 exist, the first six checks pass, id
    // becomes R.id.textInputEditText1, its lookup returns null, and the break sends control to the
    // exception below.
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

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputEditText1;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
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

      // All nine lookups returned non-null to get here. The root cast throws ClassCastException if
      // the layout's top view is not a CoordinatorLayout.
      return new ActivityRc4Binding((CoordinatorLayout) rootView, button1, button2, button3, button4, ctl, textInputEditText, textInputEditText1, textview, toolbar);
    }
    // Builds the message from the package:type/entry resource name of the failing id and signals
    // the missing view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
