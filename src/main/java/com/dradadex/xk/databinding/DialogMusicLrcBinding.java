/*
 * Holds typed references to the views of the dialog_music_lrc layout, whose root is a
 * LinearLayoutCompat holding a MaterialButton, an LrcView, a Slider and a text title. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each child by id and either
 * returns a fully filled binding or throws. The object only keeps these references and has no
 * other state, so callers read the public fields right after creation.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import me.wcy.lrcview.LrcView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, and only
 * after all four lookups succeeded.
 */
public final class DialogMusicLrcBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final LrcView lrcview;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final AppCompatTextView title;

  private DialogMusicLrcBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton button1, @NonNull LrcView lrcview, @NonNull Slider seekbar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.lrcview = lrcview;
    this.seekbar = seekbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; a non-null parent still lets it build layout
    // params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_music_lrc, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicLrcBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the missing view's id, so only the first
    // absent view is reported; e.g. a layout lacking seekbar leaves id = R.id.seekbar, and the
    // message names that resource.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the view given to bind is not a LinearLayoutCompat, this cast throws ClassCastException
      // even though every child was found.
      return new DialogMusicLrcBinding((LinearLayoutCompat) rootView, button1, lrcview, seekbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
