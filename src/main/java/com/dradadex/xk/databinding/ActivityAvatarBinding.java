/*
 * Connects the views of the avatar layout, which holds an app bar, a collapsing toolbar, tabs and
 * a pager, to typed fields. inflate inflates the layout and passes its root to bind, or callers
 * call bind on an existing root. bind looks up five children in order and throws with the resource
 * name of the first missing one. The root itself is exposed twice, as getRoot and as the
 * coordinator field.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dradadex.sdlypro.R;

/**
 * All fields are final and point into the single view tree given to bind.
 */
public final class ActivityAvatarBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbar;
    /**
     * Not looked up by id. It is the root view itself, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private, so only bind creates instances, after all lookups have succeeded.
     */
    private ActivityAvatarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.ctl = ctl;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the layout root is returned. A non-null parent still
        // provides layout params.
        View root = inflater.inflate(R.layout.activity_avatar, parent, false);
        // parent must be non-null when attachToParent is true. It is attached before bind, so it
        // stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAvatarBinding bind(@NonNull View rootView) {
        int id = R.id.appbar;
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
        if (appbar != null) {
            // The root is cast before the remaining lookups, so a non-CoordinatorLayout root
            // throws ClassCastException even if later children would be missing.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            // id is reassigned before each lookup so that, on failure, it names the view that was
            // not found. For example, a missing tabs view reports R.id.tabs.
            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = (SubtitleCollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.ctl);
            if (ctl != null) {
                id = R.id.tabs;
                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
                if (tabs != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.viewpager;
                        ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewpager);
                        if (viewpager != null) {
                            // The same CoordinatorLayout is passed both as rootView and as
                            // coordinator.
                            return new ActivityAvatarBinding(coordinator, appbar, coordinator, ctl, tabs, toolbar, viewpager);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // The decoded prefix is joined with the failing view's resource name.
        throw new NullPointerException(stringDecrypt("", 27).concat(resourceName));
    }

    // Decodes a hex string and undoes the chained XOR applied to its bytes.
    public static String stringDecrypt(String str, int mode) {
        try {
            char[] cipher = str.toCharArray();
            byte[] res = new byte[(cipher.length / 2)];
            for (int i = 0; i < res.length; i++) {
                res[i] = (byte) ((("".indexOf(cipher[i * 2]) << 4) | "".indexOf(cipher[(i * 2) + 1])));
            }
            // With the mode of 27 used by bind, rk is 27 ^ 23 = 12.
            int rk = mode ^ 23;
            res[0] = (byte) (res[0] ^ 95);
            for (int i2 = 1; i2 < res.length; i2++) {
                // Each step uses the already-decoded previous byte, so the loop order cannot
                // change.
                res[i2] = (byte) ((res[i2] ^ res[i2 - 1] ^ rk));
            }
            return new String(res, "");
        } catch (Exception e) {
            // Errors are printed and replaced by an empty result, so the method itself does not
            // throw.
            e.printStackTrace();
            return "";
        }
    }
}
