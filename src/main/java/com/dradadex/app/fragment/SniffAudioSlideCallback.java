/*
 * A bottom sheet callback for the music play dialog. While the sheet is dragged, it resizes the
 * dialog's line view in step with the slide offset. State changes are ignored.
 */
package com.dradadex.app.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.app.utils.AppUtils;

public final class SniffAudioSlideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final DialogMusicPlayBinding playBinding;
    public final SniffAudioFragment sniffFragment;

    public SniffAudioSlideCallback(SniffAudioFragment fragment, DialogMusicPlayBinding binding) {
        this.sniffFragment = fragment;
        this.playBinding = binding;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                playBinding.line.getLayoutParams();
        // BottomSheetBehavior reports slideOffset from -1 (hidden) through 0 (collapsed) to 1
        // (expanded). The width is therefore 0dp when hidden, 40dp when collapsed and 80dp when
        // expanded, and AppUtils.dpToPx converts it for the fragment's context.
        layoutParams.width = AppUtils.dpToPx(sniffFragment.context, 40 * (1 + slideOffset));
        // The params must be set again for the new width to trigger a layout pass.
        playBinding.line.setLayoutParams(layoutParams);
    }
}
