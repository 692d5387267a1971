/*
 * Slider touch listener that seeks playback only when a drag ends, and only while the activity's
 * seeking flag is set.
 */
package com.dradadex.xk.music.activity;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import player.PlayerManager;

import seek.SliderTouchListener;

public final class MusicActivity$2$1 implements SliderTouchListener {
    public final MusicActivity$2 this$1;

    @Override
    public void onStartTrackingTouch(@NonNull Object o) {
    }

    public MusicActivity$2$1(MusicActivity$2 callback) {
        this.this$1 = callback;
    }

    @Override
    public void onStopTrackingTouch(@NonNull Object o) {
        Slider slider = (Slider) o;
        if (MusicActivity.isSeeking(this.this$1.this$0)) {
            // The slider value is truncated to whole units before seeking.
            PlayerManager.getInstance().mediaController.ﺯﺵتﻝ().ﻝبـق.seekTo((long) ((int) slider.getValue()));
            // Clearing the flag keeps later releases from seeking until the flag is set again.
            MusicActivity.setSeeking(this.this$1.this$0, false);
        }
    }
}
