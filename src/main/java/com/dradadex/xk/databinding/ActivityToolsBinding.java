/*
 * Binds the activity_tools layout. Around a collapsing toolbar, it holds seven sections named one
 * through seven, and each section has the same four views: a MaterialCardView, a
 * LinearLayoutCompat, an AppCompatImageView and a ChipGroup. inflate builds the tree and passes
 * its root to bind. bind then resolves all thirty required children in alphabetical order of their
 * ids and gives them to the private constructor. A missing child stops the process with an
 * exception naming its id, so a returned object has every field set.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.sdlypro.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public final class ActivityToolsBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed through getRoot as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * The first of four fields for section five, which are five, fiveCard, fiveGo and fiveGroup. The
   * other six sections repeat this shape with the same view types. Their ids use the snake-case
   * form, for example five_card, five_go and five_group.
   */
  @NonNull
  public final MaterialCardView five;

  /**
   * Looked up by the id five_card. It is a LinearLayoutCompat, separate from the MaterialCardView
   * held in five.
   */
  @NonNull
  public final LinearLayoutCompat fiveCard;

  /**
   * An image view found under the id five_go.
   */
  @NonNull
  public final AppCompatImageView fiveGo;

  /**
   * A ChipGroup found under the id five_group. Like every field here, it is non-null once
   * construction succeeds.
   */
  @NonNull
  public final ChipGroup fiveGroup;

  @NonNull
  public final MaterialCardView four;

  @NonNull
  public final LinearLayoutCompat fourCard;

  @NonNull
  public final AppCompatImageView fourGo;

  @NonNull
  public final ChipGroup fourGroup;

  /**
   * Section one. Fields are declared in alphabetical order of their names, so one comes after four
   * and five rather than first.
   */
  @NonNull
  public final MaterialCardView one;

  @NonNull
  public final LinearLayoutCompat oneCard;

  @NonNull
  public final AppCompatImageView oneGo;

  @NonNull
  public final ChipGroup oneGroup;

  @NonNull
  public final MaterialCardView seven;

  @NonNull
  public final LinearLayoutCompat sevenCard;

  @NonNull
  public final AppCompatImageView sevenGo;

  @NonNull
  public final ChipGroup sevenGroup;

  @NonNull
  public final MaterialCardView six;

  @NonNull
  public final LinearLayoutCompat sixCard;

  @NonNull
  public final AppCompatImageView sixGo;

  @NonNull
  public final ChipGroup sixGroup;

  @NonNull
  public final MaterialCardView three;

  @NonNull
  public final LinearLayoutCompat threeCard;

  @NonNull
  public final AppCompatImageView threeGo;

  @NonNull
  public final ChipGroup threeGroup;

  /**
   * The only non-section view besides ctl. It is checked between the three and two sections
   * because of the alphabetical order.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView two;

  @NonNull
  public final LinearLayoutCompat twoCard;

  @NonNull
  public final AppCompatImageView twoGo;

  @NonNull
  public final ChipGroup twoGroup;

  /**
   * Takes thirty-one positional parameters: the root, then ctl, then the sections in alphabetical
   * order with toolbar between three and two. The call in bind must list them in exactly this
   * order. Because many parameters share a type, a swapped pair would still compile and would
   * silently store views in the wrong fields.
   */
  private ActivityToolsBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialCardView five, @NonNull LinearLayoutCompat fiveCard, @NonNull AppCompatImageView fiveGo, @NonNull ChipGroup fiveGroup, @NonNull MaterialCardView four, @NonNull LinearLayoutCompat fourCard, @NonNull AppCompatImageView fourGo, @NonNull ChipGroup fourGroup, @NonNull MaterialCardView one, @NonNull LinearLayoutCompat oneCard, @NonNull AppCompatImageView oneGo, @NonNull ChipGroup oneGroup, @NonNull MaterialCardView seven, @NonNull LinearLayoutCompat sevenCard, @NonNull AppCompatImageView sevenGo, @NonNull ChipGroup sevenGroup, @NonNull MaterialCardView six, @NonNull LinearLayoutCompat sixCard, @NonNull AppCompatImageView sixGo, @NonNull ChipGroup sixGroup, @NonNull MaterialCardView three, @NonNull LinearLayoutCompat threeCard, @NonNull AppCompatImageView threeGo, @NonNull ChipGroup threeGroup, @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView two, @NonNull LinearLayoutCompat twoCard, @NonNull AppCompatImageView twoGo, @NonNull ChipGroup twoGroup) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.five = five;
    this.fiveCard = fiveCard;
    this.fiveGo = fiveGo;
    this.fiveGroup = fiveGroup;
    this.four = four;
    this.fourCard = fourCard;
    this.fourGo = fourGo;
    this.fourGroup = fourGroup;
    this.one = one;
    this.oneCard = oneCard;
    this.oneGo = oneGo;
    this.oneGroup = oneGroup;
    this.seven = seven;
    this.sevenCard = sevenCard;
    this.sevenGo = sevenGo;
    this.sevenGroup = sevenGroup;
    this.six = six;
    this.sixCard = sixCard;
    this.sixGo = sixGo;
    this.sixGroup = sixGroup;
    this.three = three;
    this.threeCard = threeCard;
    this.threeGo = threeGo;
    this.threeGroup = threeGroup;
    this.toolbar = toolbar;
    this.two = two;
    this.twoCard = twoCard;
    this.twoGo = twoGo;
    this.twoGroup = twoGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout stored at construction; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and then attaches by hand if asked. parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so the break leaves id naming the missing view. The
    // lookups follow alphabetical order of the ids: ctl, five, four, one, seven, six, three,
    // toolbar, two. Within a section the order is card, card layout, go, then group.
    missingId: {
      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.five;
      MaterialCardView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.five_card;
      LinearLayoutCompat fiveCard = ViewBindings.findChildViewById(rootView, id);
      if (fiveCard == null) {
        break missingId;
      }

      id = R.id.five_go;
      AppCompatImageView fiveGo = ViewBindings.findChildViewById(rootView, id);
      if (fiveGo == null) {
        break missingId;
      }

      id = R.id.five_group;
      ChipGroup fiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (fiveGroup == null) {
        break missingId;
      }

      id = R.id.four;
      MaterialCardView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.four_card;
      LinearLayoutCompat fourCard = ViewBindings.findChildViewById(rootView, id);
      if (fourCard == null) {
        break missingId;
      }

      id = R.id.four_go;
      AppCompatImageView fourGo = ViewBindings.findChildViewById(rootView, id);
      if (fourGo == null) {
        break missingId;
      }

      id = R.id.four_group;
      ChipGroup fourGroup = ViewBindings.findChildViewById(rootView, id);
      if (fourGroup == null) {
        break missingId;
      }

      // Section one is searched only after every view of five and four has been found, because of
      // the alphabetical ordering.
      id = R.id.one;
      MaterialCardView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.one_card;
      LinearLayoutCompat oneCard = ViewBindings.findChildViewById(rootView, id);
      if (oneCard == null) {
        break missingId;
      }

      id = R.id.one_go;
      AppCompatImageView oneGo = ViewBindings.findChildViewById(rootView, id);
      if (oneGo == null) {
        break missingId;
      }

      id = R.id.one_group;
      ChipGroup oneGroup = ViewBindings.findChildViewById(rootView, id);
      if (oneGroup == null) {
        break missingId;
      }

      id = R.id.seven;
      MaterialCardView seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.seven_card;
      LinearLayoutCompat sevenCard = ViewBindings.findChildViewById(rootView, id);
      if (sevenCard == null) {
        break missingId;
      }

      id = R.id.seven_go;
      AppCompatImageView sevenGo = ViewBindings.findChildViewById(rootView, id);
      if (sevenGo == null) {
        break missingId;
      }

      id = R.id.seven_group;
      ChipGroup sevenGroup = ViewBindings.findChildViewById(rootView, id);
      if (sevenGroup == null) {
        break missingId;
      }

      id = R.id.six;
      MaterialCardView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.six_card;
      LinearLayoutCompat sixCard = ViewBindings.findChildViewById(rootView, id);
      if (sixCard == null) {
        break missingId;
      }

      id = R.id.six_go;
      AppCompatImageView sixGo = ViewBindings.findChildViewById(rootView, id);
      if (sixGo == null) {
        break missingId;
      }

      id = R.id.six_group;
      ChipGroup sixGroup = ViewBindings.findChildViewById(rootView, id);
      if (sixGroup == null) {
        break missingId;
      }

      id = R.id.three;
      MaterialCardView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.three_card;
      LinearLayoutCompat threeCard = ViewBindings.findChildViewById(rootView, id);
      if (threeCard == null) {
        break missingId;
      }

      id = R.id.three_go;
      AppCompatImageView threeGo = ViewBindings.findChildViewById(rootView, id);
      if (threeGo == null) {
        break missingId;
      }

      id = R.id.three_group;
      ChipGroup threeGroup = ViewBindings.findChildViewById(rootView, id);
      if (threeGroup == null) {
        break missingId;
      }

      // toolbar is checked after all of section three and before section two.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.two;
      MaterialCardView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.two_card;
      LinearLayoutCompat twoCard = ViewBindings.findChildViewById(rootView, id);
      if (twoCard == null) {
        break missingId;
      }

      id = R.id.two_go;
      AppCompatImageView twoGo = ViewBindings.findChildViewById(rootView, id);
      if (twoGo == null) {
        break missingId;
      }

      // The last of the thirty lookups. It runs only if all the earlier ones succeeded.
      id = R.id.two_group;
      ChipGroup twoGroup = ViewBindings.findChildViewById(rootView, id);
      if (twoGroup == null) {
        break missingId;
      }

      // Reached only when every one of the thirty children was found. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityToolsBinding((CoordinatorLayout) rootView, ctl, five, fiveCard, fiveGo, fiveGroup, four, fourCard, fourGo, fourGroup, one, oneCard, oneGo, oneGroup, seven, sevenCard, sevenGo, sevenGroup, six, sixCard, sixGo, sixGroup, three, threeCard, threeGo, threeGroup, toolbar, two, twoCard, twoGo, twoGroup);
    }
    // Example: if both four_go and one_card are missing, four_go is checked first, so id holds
    // R.id.four_go and only that name, in the form package:id/four_go, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
