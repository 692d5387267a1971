/*
 * Inflates the activity_music layout and holds typed references to its CoordinatorLayout root and
 * twenty-four descendant views. Callers either call inflate, which builds the view tree and hands
 * it to bind, or call bind directly on a tree they already have. Both paths end in bind, which
 * looks up every view by id and constructs the object only when all of them are found. A missing
 * id stops the lookup at the first gap and throws a NullPointerException naming that id, so a
 * layout that drops or renames a view fails on first bind rather than later on use. Instances
 * share no state and never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dradadex.sdlypro.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every public field is final and assigned once from a lookup that bind has already checked for
 * null, so code holding an instance can use any field without a null check.
 */
public final class ActivityMusicBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView bottomSheet;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final MaterialButton listButton;

  @NonNull
  public final AppCompatTextView max;

  @NonNull
  public final AppCompatTextView min;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final FloatingActionButton playFab;

  /**
   * playPager and viewPager are both ViewPager2 but are separate instances found under separate
   * ids, so code that configures one has no effect on the other.
   */
  @NonNull
  public final ViewPager2 playPager;

  @NonNull
  public final MaterialButton prevButton;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextInputEditText searchEdit;

  /**
   * Typed as the Material Slider rather than a platform SeekBar, so its value and its
   * valueFrom/valueTo bounds are floats, and any value set on it has to stay inside those bounds,
   * which Slider enforces.
   */
  @NonNull
  public final Slider seekbar;

  @NonNull
  public final AppCompatImageView sheetIcon;

  @NonNull
  public final LinearLayoutCompat sheetLayout;

  @NonNull
  public final MaterialButton sheetListButton;

  @NonNull
  public final AppCompatTextView sheetName;

  @NonNull
  public final MaterialButton sheetPlayButton;

  @NonNull
  public final AppCompatTextView sheetSubname;

  @NonNull
  public final AppCompatTextView singerName;

  @NonNull
  public final AppCompatTextView songName;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, and it stores the references as given without
   * checks because bind has already rejected every null. Many parameters share a type (max and
   * min, or the several MaterialButtons), so the argument order in bind's return must match this
   * list exactly; a swap would still compile and bind the wrong view.
   */
  private ActivityMusicBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardView bottomSheet, @NonNull AppCompatImageView imageBack, @NonNull MaterialButton listButton, @NonNull AppCompatTextView max, @NonNull AppCompatTextView min, @NonNull MaterialButton nextButton, @NonNull FloatingActionButton playFab, @NonNull ViewPager2 playPager, @NonNull MaterialButton prevButton, @NonNull CircularProgressIndicator progressCircular, @NonNull TextInputEditText searchEdit, @NonNull Slider seekbar, @NonNull AppCompatImageView sheetIcon, @NonNull LinearLayoutCompat sheetLayout, @NonNull MaterialButton sheetListButton, @NonNull AppCompatTextView sheetName, @NonNull MaterialButton sheetPlayButton, @NonNull AppCompatTextView sheetSubname, @NonNull AppCompatTextView singerName, @NonNull AppCompatTextView songName, @NonNull MaterialButton switchButton, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.imageBack = imageBack;
    this.listButton = listButton;
    this.max = max;
    this.min = min;
    this.nextButton = nextButton;
    this.playFab = playFab;
    this.playPager = playPager;
    this.prevButton = prevButton;
    this.progressCircular = progressCircular;
    this.searchEdit = searchEdit;
    this.seekbar = seekbar;
    this.sheetIcon = sheetIcon;
    this.sheetLayout = sheetLayout;
    this.sheetListButton = sheetListButton;
    this.sheetName = sheetName;
    this.sheetPlayButton = sheetPlayButton;
    this.sheetSubname = sheetSubname;
    this.singerName = singerName;
    this.songName = songName;
    this.switchButton = switchButton;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so the result can be passed to
   * setContentView or used as a coordinator parent without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, the form used when getRoot() is then handed to
   * setContentView; with no parent the inflater has no ViewGroup to create layout params for the
   * root.
   */
  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it; a null
   * parent only works with attachToParent false.
   */
  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but forces attach to
    // false so the call returns the layout root itself; LayoutInflater.inflate with attach true
    // returns parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      // The add happens before bind, so if bind then throws, root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether inflated here or elsewhere; rootView must
   * itself be a CoordinatorLayout, because it is cast at the end.
   */
  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id of the view that was
    // not found, which the error message then names.
    int id;
    // Labelled block used as a single exit: each failed lookup breaks out to the shared error code
    // below, and only the fully successful path reaches the return inside.
    missingId: {
      id = R.id.bottom_sheet;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast to the declared type at this assignment, so an id bound to a different view
      // class throws ClassCastException here instead of taking the missing-id path.
      MaterialCardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        // Lookups run in field order, so if both bottom_sheet and seekbar were absent, only
        // bottom_sheet would be reported.
        break missingId;
      }

      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.list_button;
      MaterialButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.max;
      AppCompatTextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.min;
      AppCompatTextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_fab;
      FloatingActionButton playFab = ViewBindings.findChildViewById(rootView, id);
      if (playFab == null) {
        break missingId;
      }

      id = R.id.play_pager;
      ViewPager2 playPager = ViewBindings.findChildViewById(rootView, id);
      if (playPager == null) {
        break missingId;
      }

      id = R.id.prev_button;
      MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.search_edit;
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sheet_icon;
      AppCompatImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      LinearLayoutCompat sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.sheet_list_button;
      MaterialButton sheetListButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetListButton == null) {
        break missingId;
      }

      id = R.id.sheet_name;
      AppCompatTextView sheetName = ViewBindings.findChildViewById(rootView, id);
      if (sheetName == null) {
        break missingId;
      }

      id = R.id.sheet_play_button;
      MaterialButton sheetPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlayButton == null) {
        break missingId;
      }

      id = R.id.sheet_subname;
      AppCompatTextView sheetSubname = ViewBindings.findChildViewById(rootView, id);
      if (sheetSubname == null) {
        break missingId;
      }

      id = R.id.singer_name;
      AppCompatTextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.song_name;
      AppCompatTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.switch_button;
      MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new ActivityMusicBinding((CoordinatorLayout) rootView, bottomSheet, imageBack, listButton, max, min, nextButton, playFab, playPager, prevButton, progressCircular, searchEdit, seekbar, sheetIcon, sheetLayout, sheetListButton, sheetName, sheetPlayButton, sheetSubname, singerName, songName, switchButton, tabs, toolbar, viewPager);
    }
    // getResourceName yields the full package:type/entry form, for example one ending in
    // id/seekbar when that view is missing; it throws Resources.NotFoundException if id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull contract, and carries the id
    // name so the missing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
