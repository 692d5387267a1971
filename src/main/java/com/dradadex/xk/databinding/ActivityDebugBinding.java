/*
 * Binds the views of the activity_debug layout to typed final fields, so callers reach the
 * collapsing toolbar layout, floating action button, text view and toolbar without doing their own
 * lookups. Both inflate overloads pass the inflated tree to bind. bind resolves every required
 * child by id and builds the object only when all four are present. The instance holds nothing but
 * these references, all set once at construction.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, the accessor the ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityDebugBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull FloatingActionButton fab, @NonNull AppCompatTextView text, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.fab = fab;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and not the
    // parent. A non-null parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it still names the first missing view when the
    // labelled block is left early. For example, if ctl is found but fab is not, id equals
    // R.id.fab when the exception is built.
    int id;
    missingId: {
      id = R.id.ctl;
      // findChildViewById searches below rootView and does not match rootView itself.
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every child is found, and it throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityDebugBinding((CoordinatorLayout) rootView, ctl, fab, text, toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
