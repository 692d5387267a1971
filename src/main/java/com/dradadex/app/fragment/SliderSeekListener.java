/*
 * Lets a Slider drive MediaPlayer seeking. While the user drags, a flag on the owning screen is
 * cleared, and on release the player seeks to the slider value before the flag is set again. The
 * kind chosen at construction fixes how target is read: 0 unwraps a MusicPlayCallback to a
 * MusicOneFragment, 1 unwraps a MusicPlayCallback and a RefreshCallback to a MusicTwoFragment, and
 * any other value treats target itself as a SniffAudioFragment.
 */
package com.dradadex.app.fragment;

import android.media.MediaPlayer;

import com.google.android.material.slider.BaseOnSliderTouchListener;
import com.google.android.material.slider.Slider;

public final class SliderSeekListener implements Slider.OnSliderTouchListener {

    public final int kind;

    public final Object target;

    public final MediaPlayer player;

    public SliderSeekListener(Object target, MediaPlayer player, int kind) {
        this.kind = kind;
        this.target = target;
        this.player = player;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        switch (kind) {
            case 1:
                RefreshCallback fragment = (RefreshCallback) ((MusicPlayCallback) target).owner;
                MusicTwoFragment.setHasMore(fragment.fragment, false);
                break;
            default:
                SniffAudioFragment.setIs((SniffAudioFragment) target, false);
                break;
            case 0: {
                MusicPlayCallback owner = (MusicPlayCallback) target;
                MusicOneFragment.setReady((MusicOneFragment) owner.owner, false);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        // The float value is truncated and given to seekTo as milliseconds, e.g. 1234.9 becomes
        // 1234.
        int progress = (int) ((Slider) slider).getValue();
        player.seekTo(progress);
        switch (kind) {
            case 1:
                RefreshCallback fragment = (RefreshCallback) ((MusicPlayCallback) target).owner;
                MusicTwoFragment.setHasMore(fragment.fragment, true);
                break;
            default:
                SniffAudioFragment.setIs((SniffAudioFragment) target, true);
                break;
            case 0: {
                MusicPlayCallback owner = (MusicPlayCallback) target;
                MusicOneFragment.setReady((MusicOneFragment) owner.owner, true);
            }
        }
    }
}
