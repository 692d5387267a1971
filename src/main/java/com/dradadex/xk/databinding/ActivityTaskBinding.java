/*
 * Binds the activity_task layout. It exposes two cards plus a back card, three buttons, a
 * RecyclerView and two text views. inflate creates the view tree and bind checks that all nine
 * children exist before the private constructor stores them. If one is missing, an exception names
 * the first absent id instead of returning a partly filled object.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityTaskBinding implements ViewBinding {
  /**
   * The view given to bind, returned as a CoordinatorLayout by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Looked up under the id card_one; the field uses the camel-case form of that id, and cardTwo
   * likewise comes from card_two.
   */
  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind is the only caller, and it has null-checked each view first. The argument order
   * must stay in step with the call in bind.
   */
  private ActivityTaskBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardView back, @NonNull MaterialButton cancel, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull MaterialButton confirm, @NonNull MaterialButton more, @NonNull RecyclerView rv, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.confirm = confirm;
    this.more = more;
    this.rv = rv;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller decides later where to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches manually afterwards. parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. The id of the view being searched for is stored before each lookup, so if
    // that lookup returns null, the break leaves id pointing at it.
    missingId: {
      id = R.id.back;
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Looked up by the snake-case id card_one, not by the field name.
      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.more;
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all nine views exist. The root is cast to CoordinatorLayout, and any
      // other root type throws ClassCastException.
      return new ActivityTaskBinding((CoordinatorLayout) rootView, back, cancel, cardOne, cardTwo, confirm, more, rv, subtitle, title);
    }
    // Example: if back and cancel are present but card_one is not, id holds R.id.card_one, and the
    // message ends with a name of the form package:id/card_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
