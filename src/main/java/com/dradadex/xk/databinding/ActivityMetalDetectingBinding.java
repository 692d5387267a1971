/*
 * Binds the activity_metal_detecting layout: a CoordinatorLayout root with a collapsing toolbar, a
 * toolbar, a HorizontalProgressView and five AppCompatTextView children. bind resolves the eight
 * children one by one in the order ctl, metal_detect, qd, toolbar, total_metal_progress, xz, yz,
 * zz, and builds the binding only when all are found. Each public field is final and non-null for
 * the life of the binding, so callers can update the views through it without null checks.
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
import com.white.progressview.HorizontalProgressView;

public final class ActivityMetalDetectingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatTextView metalDetect;

  @NonNull
  public final AppCompatTextView qd;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final HorizontalProgressView totalMetalProgress;

  @NonNull
  public final AppCompatTextView xz;

  @NonNull
  public final AppCompatTextView yz;

  @NonNull
  public final AppCompatTextView zz;

  private ActivityMetalDetectingBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatTextView metalDetect, @NonNull AppCompatTextView qd, @NonNull MaterialToolbar toolbar, @NonNull HorizontalProgressView totalMetalProgress, @NonNull AppCompatTextView xz, @NonNull AppCompatTextView yz, @NonNull AppCompatTextView zz) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.metalDetect = metalDetect;
    this.qd = qd;
    this.toolbar = toolbar;
    this.totalMetalProgress = totalMetalProgress;
    this.xz = xz;
    this.yz = yz;
    this.zz = zz;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMetalDetectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout gets no parent to build LayoutParams from
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetalDetectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_metal_detecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMetalDetectingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for all eight failures: any null lookup breaks out with
    // id still set to that step's ID. For example, if metal_detect, qd and toolbar exist but
    // total_metal_progress does not, id is R.id.total_metal_progress and xz, yz and zz are never
    // searched.
    missingId: {
      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.metal_detect;
      AppCompatTextView metalDetect = ViewBindings.findChildViewById(rootView, id);
      if (metalDetect == null) {
        break missingId;
      }

      id = R.id.qd;
      AppCompatTextView qd = ViewBindings.findChildViewById(rootView, id);
      if (qd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_metal_progress;
      HorizontalProgressView totalMetalProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalMetalProgress == null) {
        break missingId;
      }

      id = R.id.xz;
      AppCompatTextView xz = ViewBindings.findChildViewById(rootView, id);
      if (xz == null) {
        break missingId;
      }

      id = R.id.yz;
      AppCompatTextView yz = ViewBindings.findChildViewById(rootView, id);
      if (yz == null) {
        break missingId;
      }

      id = R.id.zz;
      AppCompatTextView zz = ViewBindings.findChildViewById(rootView, id);
      if (zz == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The cast assumes the root of
      // this layout is a CoordinatorLayout.
      return new ActivityMetalDetectingBinding((CoordinatorLayout) rootView, ctl, metalDetect, qd, toolbar, totalMetalProgress, xz, yz, zz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the literal prefix
    // followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
