/*
 * Bottom-sheet callback for MainActivity's inform dialog. During a drag, it sets the line view's
 * width from the slide offset and takes no action on state changes.
 */
package com.dradadex.app;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradadex.xk.databinding.DialogInformBinding;
import com.dradadex.app.utils.AppUtils;

public final class MainSheetCallback2 extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;
    public final DialogInformBinding binding;

    public MainSheetCallback2(MainActivity activity, DialogInformBinding binding) {
        super();
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.line.getLayoutParams();
        // The value passed to dpToPx is 40 × (offset + 1): 0 when hidden, 40 when collapsed and 80
        // when expanded. For example, an offset of -0.5 gives 20.
        int width = AppUtils.dpToPx(this.activity.context, 40.0f * (slideOffset + 1.0f));
        layoutParams.width = width;
        this.binding.line.setLayoutParams(layoutParams);
    }
}
