/*
 * Turns the activity_music_kg layout into an object holding its CoordinatorLayout root and
 * seventeen descendant views, each under a typed public field. Both inflate overloads build the
 * tree and then delegate to bind, which is also the entry point for a tree that is already
 * inflated. bind looks the views up one at a time in a fixed order, stops at the first id it
 * cannot find, and throws with that id's resource name. Only when every lookup succeeds does it
 * call the private constructor, and the object holds no other state after that.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fields are public, final and non-null once an instance exists, because the only constructor is
 * private and bind calls it only after every lookup has returned a view.
 */
public final class ActivityMusicKgBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView bottom;

  @NonNull
  public final MaterialButton clear;

  @NonNull
  public final MaterialButton copy;

  @NonNull
  public final MaterialCardView downCard;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView nameOne;

  @NonNull
  public final AppCompatTextView nameTwo;

  @NonNull
  public final MaterialButton paste;

  /**
   * play is typed as an image view rather than a button; play_card and play_layout are looked up
   * as separate views under their own ids.
   */
  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final MaterialCardView playCard;

  @NonNull
  public final LinearLayoutCompat playLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialButton search;

  /**
   * The edit text and the TextInputLayout are bound as two separate fields, so text can be read
   * from textInputEditText1 while hints or errors are set on textInputLayout1, with no further
   * lookup.
   */
  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * clear, copy, paste and search are all MaterialButton, and several other parameters also share
   * types, so the argument order in bind's return must match this list; a swap compiles and
   * silently binds the wrong view.
   */
  private ActivityMusicKgBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardView bottom, @NonNull MaterialButton clear, @NonNull MaterialButton copy, @NonNull MaterialCardView downCard, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView nameOne, @NonNull AppCompatTextView nameTwo, @NonNull MaterialButton paste, @NonNull AppCompatImageView play, @NonNull MaterialCardView playCard, @NonNull LinearLayoutCompat playLayout, @NonNull LinearProgressIndicator progressBar, @NonNull RecyclerView rv, @NonNull MaterialButton search, @NonNull TextInputEditText textInputEditText1, @NonNull TextInputLayout textInputLayout1, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.clear = clear;
    this.copy = copy;
    this.downCard = downCard;
    this.icon = icon;
    this.nameOne = nameOne;
    this.nameTwo = nameTwo;
    this.paste = paste;
    this.play = play;
    this.playCard = playCard;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rv = rv;
    this.search = search;
    this.textInputEditText1 = textInputEditText1;
    this.textInputLayout1 = textInputLayout1;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout given to the constructor, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no parent, the form used when the root is passed to setContentView.
   */
  @NonNull
  public static ActivityMusicKgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static ActivityMusicKgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root, which is what bind
    // needs; parent is still passed so the root gets layout params generated by parent.
    View root = inflater.inflate(R.layout.activity_music_kg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated from this layout by any means; the argument must be a
   * CoordinatorLayout or the final cast fails.
   */
  @NonNull
  public static ActivityMusicKgBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the first missing
    // view.
    int id;
    // Every failed lookup breaks out of this block to the shared throw, and falling through to the
    // return inside the block is the only way to succeed.
    missingId: {
      id = R.id.bottom;
      // Searches rootView's children; the result is cast to the declared type at this assignment,
      // so a view of another class under this id throws ClassCastException rather than reaching
      // the missing-id path.
      MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        // The order of these checks decides which id is reported: with bottom and toolbar both
        // absent, only bottom appears in the message.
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

      id = R.id.down_card;
      MaterialCardView downCard = ViewBindings.findChildViewById(rootView, id);
      if (downCard == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_one;
      AppCompatTextView nameOne = ViewBindings.findChildViewById(rootView, id);
      if (nameOne == null) {
        break missingId;
      }

      id = R.id.name_two;
      AppCompatTextView nameTwo = ViewBindings.findChildViewById(rootView, id);
      if (nameTwo == null) {
        break missingId;
      }

      id = R.id.paste;
      MaterialButton paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_card;
      MaterialCardView playCard = ViewBindings.findChildViewById(rootView, id);
      if (playCard == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayoutCompat playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text1;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      id = R.id.text_input_layout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ActivityMusicKgBinding((CoordinatorLayout) rootView, bottom, clear, copy, downCard, icon, nameOne, nameTwo, paste, play, playCard, playLayout, progressBar, rv, search, textInputEditText1, textInputLayout1, toolbar);
    }
    // Resolves the numeric id to its package:type/entry name, for example one ending in id/copy if
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying the name, so a layout that lost a view fails at
    // bind time with the id, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
