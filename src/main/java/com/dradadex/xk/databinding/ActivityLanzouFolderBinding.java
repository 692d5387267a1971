/*
 * Binds activity_lanzou_folder: three MaterialCardViews, a text view and the card around it, a
 * RecyclerView and a SmartRefreshLayout under a CoordinatorLayout root. inflate passes the tree to
 * bind. bind looks up the seven ids in a fixed order and throws on the first one it cannot find.
 * All fields are final references set once, and the class keeps no other state.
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
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLanzouFolderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  /**
   * content and contentCard are found by their own ids, content and content_card. Neither field is
   * reached through the other.
   */
  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * The arguments follow the lookup order in bind. back, cardOne, cardTwo and contentCard share a
   * type, so a swapped argument would still compile.
   */
  private ActivityLanzouFolderBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardView back, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull AppCompatTextView content, @NonNull MaterialCardView contentCard, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.contentCard = contentCard;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, with any parent giving only
    // layout params.
    View root = inflater.inflate(R.layout.activity_lanzou_folder, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanzouFolderBinding bind(@NonNull View rootView) {
    // Tracks the current lookup id for the error message. For example, if only content_card is
    // missing, id is R.id.content_card at the throw.
    int id;
    missingId: {
      id = R.id.back;
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.content;
      // The view with id content must be an AppCompatTextView, or the assignment throws
      // ClassCastException.
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      // The last lookup. If both rv and srl are missing, only rv is reported, because it is
      // checked first.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Reached only when all seven children exist. The cast requires a CoordinatorLayout root.
      return new ActivityLanzouFolderBinding((CoordinatorLayout) rootView, back, cardOne, cardTwo, content, contentCard, rv, srl);
    }
    // Builds the message from the resource name of whichever id the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
