/*
 * Widens a drag handle line in an inform-dialog bottom sheet as the sheet is dragged, and ignores
 * state changes.
 */
package com.dradadex.app;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradadex.xk.databinding.DialogInformBinding;
import com.dradadex.app.utils.AppUtils;

public final class MainSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;
    public final DialogInformBinding binding;

    public MainSheetCallback(MainActivity activity, DialogInformBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onSlide(@NonNull View view, float slideOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        // slideOffset runs from -1 (hidden) to 1 (expanded). Collapsed (0) gives 40 dp, fully
        // expanded gives 80 dp, and halfway hidden (-0.5) gives 20 dp before conversion to pixels.
        layoutParams.width = AppUtils.dpToPx(activity.context, 40 * (1 + slideOffset));
        binding.line.setLayoutParams(layoutParams);
    }

    /**
     * Left empty because the width is driven only by slide offset, not by discrete states.
     */
    @Override
    public void onStateChanged(@NonNull View view, int newState) {
    }

}
