/*
 * Binds the views of the activity_decibel layout to typed fields, so an activity can reach its app
 * bar, collapsing toolbar, toolbar and compass view without repeated lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each child by id and returns
 * an immutable holder, or throws with the name of the first id it could not find. stringDecrypt
 * supplies the prefix of that error message.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.widget.CompassServantView;

@SuppressWarnings("ALL")
public final class ActivityDecibelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CompassServantView compassServant;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup succeeded; that is what lets every field be marked NonNull.
   */
  private ActivityDecibelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CompassServantView compassServant,
      @NonNull CoordinatorLayout coordinator, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.compassServant = compassServant;
    this.coordinator = coordinator;
    this.ctl = ctl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params; attaching happens
    // below, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_decibel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecibelBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that was
    // missing; on success the block returns from inside and the code after it never runs.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.compass_servant;
      CompassServantView compassServant = ViewBindings.findChildViewById(rootView, id);
      if (compassServant == null) {
        break missingId;
      }

      // The root itself is the coordinator, so there is no lookup here; the cast throws
      // ClassCastException if the inflated root is another type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDecibelBinding((CoordinatorLayout) rootView, appbar, compassServant,
          coordinator, ctl, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 123).concat(missingId));
  }

  public static String stringDecrypt(String string, int key) {
    try {
        // For the key 123 passed above, keyByte is 123 ^ 0x5c = 0x27.
        int keyByte = key ^ 0x5c;
        int length = string.length();
        int stringLen = (length / 2);
        final String pswdBase = "";
        char[] chars = string.toCharArray();
        byte[] strByte = new byte[stringLen];

        // every two characters encode one byte as high and low nibble
        for (int i = 0; i < stringLen; i++) {
            int start = 2 * i;
            strByte[i] = (byte) (
                    (pswdBase.indexOf(chars[start]) << 4) |
                            (pswdBase.indexOf(chars[start + 1]))
            );
        }
        // The first byte is XORed only with a fixed constant; each later byte is XORed with the
        // previous output byte and k, so every output byte depends on all the bytes before it.
        byte k = (byte) keyByte, k2 = (byte) (0x58 ^ strByte[0]);
        strByte[0] = k2;
        for (int i = 1; i < stringLen; ++i) {
            strByte[i] = k2 = (byte) (k2 ^ strByte[i] ^ k);
        }
        return new String(strByte, pswdBase);
    } catch (Exception e) {
        e.printStackTrace();
    }
    return "";
  }
}
