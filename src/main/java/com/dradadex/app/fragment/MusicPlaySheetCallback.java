/*
 * Resizes the music dialog's line view as its bottom sheet slides, and ignores state changes.
 */
package com.dradadex.app.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.app.utils.AppUtils;

public final class MusicPlaySheetCallback extends BottomSheetBehavior.BottomSheetCallback {
public final MusicPlayCallback holder;
public final DialogMusicPlayBinding binding;

public MusicPlaySheetCallback(MusicPlayCallback holder, DialogMusicPlayBinding binding) {
this.holder = holder;
this.binding = binding;
}

@Override
public final void onSlide(View bottomSheet, float slideOffset) {
ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
// The width is 40dp times (offset + 1), so a slideOffset of -1 gives 0, of 0 gives 40dp and of 1
// gives 80dp; holder.owner must be a RefreshCallback.
layoutParams.width = AppUtils.dpToPx(((RefreshCallback) holder.owner).fragment.context, 40.0F * (slideOffset + 1.0F));
binding.line.setLayoutParams(layoutParams);
}

@Override
public final void onStateChanged(View bottomSheet, int newState) {
}
}
