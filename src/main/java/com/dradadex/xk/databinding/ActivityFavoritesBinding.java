/*
 * Gives typed access to the views of the activity_favorites layout so callers do not look each one
 * up by id. Both inflate overloads build the view tree and pass its root to bind. bind finds eight
 * children by id in a fixed order and, only if all are present, hands them with the root to the
 * private constructor. If an id is absent, bind stops there and throws a NullPointerException
 * whose message ends with that id's resource name, after a prefix returned by stringDecrypt.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFavoritesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to CoordinatorLayout only after every child
   * lookup has passed, so a root of another type fails late, with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final AppCompatTextView title;

  private ActivityFavoritesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView back,
      @NonNull ConstraintLayout bottom, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.rv = rv;
    this.srl = srl;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater returns the parent
    // instead of the layout root, and bind needs the root. The parent is still passed so its
    // layout params apply, and any attaching is done by hand with addView.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after a break it still
    // holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block, which skips the constructor. Reaching the code
    // after the block therefore always means some view was not found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView. The first null ends binding, so later ids are
      // never looked up and only the first absent view in this order is reported.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivityFavoritesBinding((CoordinatorLayout) rootView, appBarLayout, back, bottom,
          cardOne, cardTwo, rv, srl, title);
    }
    // Turns the numeric id back into its resource name so the message says which view the layout
    // lacks.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 40).concat(missingId2));
  }

  /**
   * Reads paramString two characters at a time and builds one byte from each pair. The first
   * character's position in val1 gives the high four bits and the second's position in val2 gives
   * the low four. With 7 characters the integer division gives 3 bytes, and the last character is
   * ignored.
   */
  public static String stringDecrypt(String paramString, int paramSeceret) {
		try {
			int paramSeceretLen = 2;
			paramSeceretLen = paramString.length()/ paramSeceretLen;
			char[] paramSecerets = paramString.toCharArray();
			byte[] paramSecerets2 = new byte[paramSeceretLen];
			for (int i = 0; i < paramSeceretLen; i++) {
				int pairIndex=i*2;
				String val1="";
				int intVal=val1.indexOf(paramSecerets[pairIndex]) << 4;
				String val2="";
				paramSecerets2[i] = (byte) (intVal | val2.indexOf(paramSecerets[pairIndex+1]));
			}
			// The key byte is the caller's argument XOR 59. For the call in bind, 40 ^ 59 = 19.
			int keySeceretInt = 59;
			keySeceretInt=paramSeceret^keySeceretInt;
			byte keySeceretByte = (byte) keySeceretInt;
			byte paramSeceretFirst = 28;
			// Only byte 0 is unmasked with the fixed value 28 rather than the key, and its result
			// seeds the running value used for the rest.
			paramSeceretFirst= (byte) ((paramSecerets2[0]) ^ paramSeceretFirst);
			paramSecerets2[0]=paramSeceretFirst;
			// Each later output is the previous output XOR this input byte XOR the key byte. Every
			// byte therefore depends on all the bytes before it, and the pass has to run front to
			// back.
			for (int i = 1; i < paramSeceretLen; i++) {
				paramSeceretFirst ^= paramSecerets2[i];
				paramSeceretFirst ^= keySeceretByte;
				paramSecerets2[i] = paramSeceretFirst;
			}
			String val = "";
			// Builds the text using the charset named by val. A name the platform does not know
			// throws, which leads to the catch below.
			return new String(paramSecerets2, val);
		} catch (Exception e) {
			// Any exception is printed and swallowed, and an empty string is returned, so bind
			// still throws its NullPointerException, carrying at least the resource name.
			e.printStackTrace();
			return "";
		}
	}
}
