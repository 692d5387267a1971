/*
 * Binds the activity_video_parse_browser layout, a LinearLayout root holding a nested LinearLayout
 * named linear and a toolbar, to typed fields. Both inflate overloads lead into bind, which checks
 * linear before toolbar and builds the binding only when both are present.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.sdlypro.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityVideoParseBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityVideoParseBrowserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.linear = linear;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_parse_browser, parent, false);
    // Attaching here rather than in the inflater matters: an attaching inflate returns the parent
    // instead of the layout root, and bind would then search the wrong view. A true flag with a
    // null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityVideoParseBrowserBinding((LinearLayout) rootView, linear, toolbar);
    }
    // Reached only through a break. id then holds the id of linear or toolbar, whichever was
    // missing first, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
