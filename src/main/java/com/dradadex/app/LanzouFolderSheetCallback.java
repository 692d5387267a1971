/*
 * Bottom-sheet callback for LanzouFolderActivity. As the sheet is dragged, it resizes the
 * binding's line view so its width follows the slide offset; state changes are ignored.
 */
package com.dradadex.app;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradadex.xk.databinding.DialogTextBinding;
import com.dradadex.app.utils.AppUtils;

public final class LanzouFolderSheetCallback extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback {
    public final LanzouFolderActivity activity;
    public final DialogTextBinding binding;

    public LanzouFolderSheetCallback(LanzouFolderActivity activity, DialogTextBinding binding) {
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
        // The offset runs from -1 when hidden, through 0 when collapsed, to 1 when expanded, so
        // the value passed to dpToPx goes from 0 through 40 to 80. For example, at 0.5 it is 60.
        int width = AppUtils.dpToPx(this.activity.context, 40.0f * (slideOffset + 1.0f));
        layoutParams.width = width;
        this.binding.line.setLayoutParams(layoutParams);
    }
}
