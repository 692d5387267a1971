/*
 * Routes a dialog dismissal by mode to a music activity's handler or to SniffAudioFragment, or
 * stops playback directly for two fragments. On that direct path the fragment's MediaPlayer is
 * reset and its progress runnable is removed from its handler, so no progress updates run after
 * the dialog has closed.
 */
package com.dradadex.app.activity.tools;

import android.content.DialogInterface;

import com.dradadex.app.fragment.MusicPlayCallback;
import com.dradadex.app.fragment.MusicOneFragment;
import com.dradadex.app.fragment.MusicTwoFragment;
import com.dradadex.app.fragment.RefreshCallback;
import com.dradadex.app.fragment.SniffAudioFragment;

public final class MusicDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    /**
     * Cast per mode: MusicKgActivity, MusicNeteaseActivity and MusicQqActivity for 0 to 2,
     * MusicPlayCallback for 3 and 4, and SniffAudioFragment for any other value.
     */
    public final Object target;

    public MusicDismissListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Modes 3 and 4 expect a MusicPlayCallback whose owner differs: a MusicOneFragment for mode 3 and
        // a RefreshCallback for mode 4.
        switch (mode) {
            case 0:
                MusicKgActivity.handleKgDismiss((MusicKgActivity) this.target, dialogInterface);
                break;
            case 1:
                MusicNeteaseActivity.handleNeteaseDismiss((MusicNeteaseActivity) this.target, dialogInterface);
                break;
            case 2:
                MusicQqActivity.handleQqDismiss((MusicQqActivity) this.target, dialogInterface);
                break;
            case 3:
                MusicOneFragment fragment = (MusicOneFragment) ((MusicPlayCallback) this.target).owner;
                // reset returns the player to its idle state, so it must be given a source and
                // prepared again before the next playback.
                MusicOneFragment.getMediaPlayer(fragment).reset();
                MusicOneFragment.getHandler(fragment).removeCallbacks(MusicOneFragment.getRunnable(fragment));
                break;
            case 4:
                MusicTwoFragment fragment2 = ((RefreshCallback) ((MusicPlayCallback) this.target).owner).fragment;
                MusicTwoFragment.getMediaPlayer(fragment2).reset();
                MusicTwoFragment.getHandler(fragment2).removeCallbacks(MusicTwoFragment.getRunnable(fragment2));
                break;
            default:
                SniffAudioFragment.onSheetDismissed((SniffAudioFragment) this.target, dialogInterface);
                break;
        }
    }
}
