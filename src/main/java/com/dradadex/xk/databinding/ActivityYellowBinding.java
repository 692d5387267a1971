/*
 * Binds a CoordinatorLayout-rooted layout to typed references for its app bar, collapsing toolbar,
 * tab strip, toolbar and view pager. Either inflate overload inflates the layout and passes its
 * root to bind; bind can also be called on an existing root. bind resolves each child by id before
 * the private constructor runs, and any missing child raises a NullPointerException that names the
 * resource.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dradadex.sdlypro.R;

public final class ActivityYellowBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns it, and coordinator refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityYellowBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.ctl = ctl;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYellowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYellowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the manual addView keeps the returned root as
    // the layout's own root, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_yellow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYellowBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it identifies the first child that
    // was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root itself serves as coordinator; a root of another type fails here with
      // ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityYellowBinding((CoordinatorLayout) rootView, appbar, coordinator, ctl, tabs,
          toolbar, viewpager);
    }
    // Runs only after a break; the id is turned into its full package:id/name form for the
    // message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId2 = stringDecrypt("",55).concat(resourceName);
    throw new NullPointerException(missingId2);
  }

  // Turns character pairs into bytes via a lookup table, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String encoded, int key){
    // Same decoding steps as the other bindings, with different constants: two characters per byte
    // via the lookup string, then the first byte XOR 47 and each later byte XORed with the
    // previous decoded byte and the mask. Key 55 gives mask 55^125 = 74. Exceptions are printed
    // and turned into an empty string.
    try{int length = encoded.length()/2;char[] chars=encoded.toCharArray();byte[] bytes = new byte[length];for(int i = 0;i<length;i++){int index = i*2;int high = "".indexOf(chars[index]) << 4;bytes[i]=(byte)("".indexOf(chars[index+1]) | high);}byte mask = (byte)(key^125);byte value = (byte)(bytes[0]^47);bytes[0]=value;for(int i=1;i<length;i++){value = (byte)(value^bytes[i]^mask);bytes[i]=value;}return new String(bytes, "");}catch (Exception e){e.printStackTrace();return "";}}
}
