/*
 * Connects the views of the atlas layout to typed fields. Callers use inflate, which inflates the
 * layout and hands its root to bind, or they call bind on an existing root. bind requires all nine
 * children, looked up in a fixed order, and otherwise throws with the resource name of the first
 * missing id. stringDecrypt supplies the prefix of that message using its own keys.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dradadex.sdlypro.R;

/**
 * Each field is final and fixed by the constructor to one view of the tree passed to bind.
 */
public final class ActivityAtlasBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MaterialCardView back;
    /**
     * Unlike the card-typed bottom view in the details layout, bottom here is a ConstraintLayout.
     * The cast in bind must match the layout's actual class or it throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout bottom;
    @NonNull
    public final MaterialCardView cardOne;
    @NonNull
    public final MaterialCardView cardTwo;
    @NonNull
    public final ExtendedFloatingActionButton fab;
    @NonNull
    public final LottieAnimationView lottie;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Private, so instances are created only by bind once every lookup has returned a view.
     */
    private ActivityAtlasBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView back, @NonNull ConstraintLayout bottom, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull ExtendedFloatingActionButton fab, @NonNull LottieAnimationView lottie, @NonNull RecyclerView rv, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.back = back;
        this.bottom = bottom;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.fab = fab;
        this.lottie = lottie;
        this.rv = rv;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the layout root is returned, while a non-null parent
        // still provides layout params.
        View root = inflater.inflate(R.layout.activity_atlas, parent, false);
        // parent must be non-null when attachToParent is true. It is attached before bind, so it
        // stays attached even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAtlasBinding bind(@NonNull View rootView) {
        // id is set before each lookup so it names the lookup that failed when control drops out.
        // For example, a missing fab leaves id at R.id.fab.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.back;
            MaterialCardView back = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.back);
            if (back != null) {
                id = R.id.bottom;
                ConstraintLayout bottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom);
                if (bottom != null) {
                    id = R.id.card_one;
                    MaterialCardView cardOne = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_one);
                    if (cardOne != null) {
                        id = R.id.card_two;
                        MaterialCardView cardTwo = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_two);
                        if (cardTwo != null) {
                            id = R.id.fab;
                            ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab);
                            if (fab != null) {
                                id = R.id.lottie;
                                LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottie);
                                if (lottie != null) {
                                    id = R.id.rv;
                                    RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv);
                                    if (rv != null) {
                                        id = R.id.title;
                                        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                        if (title != null) {
                                            // Reached only if all nine lookups succeeded. The root
                                            // must be a CoordinatorLayout for the cast to pass.
                                            return new ActivityAtlasBinding((CoordinatorLayout) rootView, appBarLayout, back, bottom, cardOne, cardTwo, fab, lottie, rv, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // The decoded prefix plus the resource name form the message of the exception thrown for
        // the missing view.
        throw new NullPointerException(stringDecrypt("", 102).concat(resourceName));
    }

    // Decodes a hex string and undoes the chained XOR applied to its bytes.
    public static String stringDecrypt(String str, int mode) {
        try {
            char[] cipher = str.toCharArray();
            // Two hex characters per byte, with an odd trailing character dropped, so a
            // 4-character input gives 2 bytes.
            byte[] res = new byte[(cipher.length / 2)];
            for (int i = 0; i < res.length; i++) {
                res[i] = (byte) ((("".indexOf(cipher[i * 2]) << 4) | "".indexOf(cipher[(i * 2) + 1])));
            }
            // With the mode of 102 used by bind, rk is 102 ^ 77 = 43. Both constants differ from
            // those in the other binding classes, so the routines are not interchangeable.
            int rk = mode ^ 77;
            res[0] = (byte) (res[0] ^ 88);
            for (int i2 = 1; i2 < res.length; i2++) {
                // Chains on the already-decoded previous byte, so decoding must proceed left to
                // right.
                res[i2] = (byte) ((res[i2] ^ res[i2 - 1] ^ rk));
            }
            return new String(res, "");
        } catch (Exception e) {
            // Any failure is printed and turned into an empty result, so callers never see an
            // exception from here.
            e.printStackTrace();
            return "";
        }
    }
}
