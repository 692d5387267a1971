/*
 * Binds a layout whose root is a CoordinatorLayout to typed references for its app bar, collapsing
 * toolbar, refresh layout, text view, text input pair and toolbar. Callers either use an inflate
 * overload, which inflates the layout and hands its root to bind, or call bind on a root they
 * already have. bind looks up each child by id and builds the instance through the private
 * constructor only once all are found. A missing child ends in a NullPointerException naming that
 * resource, so no instance ever holds a null field.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.sdlypro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWebCodeBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; it is the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Not found by id: bind fills it by casting the root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and only after it has found every
   * view.
   */
  private ActivityWebCodeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull SmartRefreshLayout srl, @NonNull AppCompatTextView text,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.ctl = ctl;
    this.srl = srl;
    this.text = text;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand below, so the view bound is
    // always the layout's own root. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebCodeBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so after a break id still names the view that was
    // missing. Lookups run in a fixed order, so only the first absent view is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's descendants, not the root view itself.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CoordinatorLayout; this happens as
      // soon as appbar is found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityWebCodeBinding((CoordinatorLayout) rootView, appbar, coordinator, ctl, srl,
          text, textInputEditText, textInputLayout, toolbar);
    }
    // Reached only through a break; getResourceName turns the missing id into its full name in the
    // form package:id/name.
    String resourceName = rootView.getResources().getResourceName(id);
    // The exception message is whatever stringDecrypt returns, with the resource name appended.
    String missingId2 = stringDecrypt("",3).concat(resourceName);
    throw new NullPointerException(missingId2);
  }

  // Turns character pairs into bytes via a lookup table, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String encoded, int key){
    // Reads encoded two characters at a time: each character's position in the lookup string gives
    // the high and low four bits of one byte, and an odd trailing character is dropped. The first
    // byte is XORed with 10, and each later byte with the already decoded previous byte and the
    // mask, so decoding must run left to right. With key 3 the mask is 3^100 = 103. Any exception
    // is printed and yields an empty string.
    try{int length = encoded.length()/2;char[] chars=encoded.toCharArray();byte[] bytes = new byte[length];for(int i = 0;i<length;i++){int index = i*2;int high = "".indexOf(chars[index]) << 4;bytes[i]=(byte)("".indexOf(chars[index+1]) | high);}byte mask = (byte)(key^100);byte value = (byte)(bytes[0]^10);bytes[0]=value;for(int i=1;i<length;i++){value = (byte)(value^bytes[i]^mask);bytes[i]=value;}return new String(bytes, "");}catch (Exception e){e.printStackTrace();return "";}}
}
