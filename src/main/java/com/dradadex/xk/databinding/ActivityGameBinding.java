/*
 * Binds the activity_game layout: an app bar, a collapsing toolbar area, a tab strip, a toolbar
 * and a ViewPager2, all under a CoordinatorLayout root. inflate builds the tree and bind looks up
 * the five children by id in order. The binding is constructed only when every lookup succeeds.
 * Otherwise bind throws a NullPointerException naming the first absent id, prefixed by text from
 * stringDecrypt.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.dradadex.sdlypro.R;

public final class ActivityGameBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CoordinatorLayout only after all five lookups
   * succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Called only from bind, with views already checked for null, so every field is non-null for the
   * life of the binding.
   */
  private ActivityGameBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout ctl, @NonNull TabLayout tab,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the result is the layout root rather than the
    // parent. When asked, the root is added to the parent explicitly.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so that after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // The order appbar, ctl, tab, toolbar, viewpager decides which id is reported when more than
      // one is absent: the earliest wins.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Only reached when all five views were found. A root of the wrong type fails here with a
      // ClassCastException.
      return new ActivityGameBinding((CoordinatorLayout) rootView, appbar, ctl, tab, toolbar,
          viewpager);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId2 = rootView.getResources().getResourceName(id);
    // Key argument 66; inside stringDecrypt it is XORed with 68, giving 1000010 ^ 1000100 =
    // 0000110, which is 6.
    throw new NullPointerException(stringDecrypt("", 66).concat(missingId2));
  }

  /**
   * Builds one byte from each pair of characters, using the first character's index in val1 as the
   * high four bits and the second's index in val2 as the low four. An odd final character is
   * dropped.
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
			int keySeceretInt = 68;
			keySeceretInt=paramSeceret^keySeceretInt;
			byte keySeceretByte = (byte) keySeceretInt;
			// The first byte is masked with the fixed value 58, while the key byte computed above
			// applies only from byte 1 on.
			byte paramSeceretFirst = 58;
			paramSeceretFirst= (byte) ((paramSecerets2[0]) ^ paramSeceretFirst);
			paramSecerets2[0]=paramSeceretFirst;
			// output[i] = output[i-1] ^ input[i] ^ key, so the output has to be produced strictly
			// in order.
			for (int i = 1; i < paramSeceretLen; i++) {
				paramSeceretFirst ^= paramSecerets2[i];
				paramSeceretFirst ^= keySeceretByte;
				paramSecerets2[i] = paramSeceretFirst;
			}
			String val = "";
			return new String(paramSecerets2, val);
		} catch (Exception e) {
			// Exceptions are printed and an empty string is returned in their place.
			e.printStackTrace();
			return "";
		}
	}
}
