/*
 * Binds the activity_screen layout, whose root is a LinearLayoutCompat with the id linear1. There
 * is no child lookup, so bind never throws a missing-view error; it only casts the given root.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;

public final class ActivityScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat linear1;

  private ActivityScreenBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat linear1) {
    this.rootView = rootView;
    this.linear1 = linear1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    // linear1 is the root view itself, so rootView and linear1 always hold the same object. A root
    // of another type throws ClassCastException.
    LinearLayoutCompat linear1 = (LinearLayoutCompat) rootView;
    return new ActivityScreenBinding((LinearLayoutCompat) rootView, linear1);
  }
}
