/*
 * Keeps the width of the handle line in the music-play bottom sheet in step with how far the sheet
 * is dragged. The width grows from 0 dp when the sheet is hidden to 80 dp when it is fully
 * expanded.
 */
package com.dradadex.app.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.app.utils.AppUtils;

//底部弹窗滑动时按偏移量调整横线宽度
public final class MusicPlaySlideListener extends BottomSheetBehavior.BottomSheetCallback {

    public final MusicPlayCallback fragment;
    public final DialogMusicPlayBinding binding;

    public MusicPlaySlideListener(MusicPlayCallback fragment, DialogMusicPlayBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        // BottomSheetBehavior reports slideOffset from -1 (hidden) through 0 (collapsed) to 1
        // (expanded), so the width is 0, 40 or 80 dp; an offset of 0.5 gives 60 dp. The cast holds
        // only when the dialog's owner is a MusicOneFragment.
        layoutParams.width = AppUtils.dpToPx(((MusicOneFragment) fragment.owner).context, 40 * (slideOffset + 1));
        binding.line.setLayoutParams(layoutParams);
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {

    }
}
