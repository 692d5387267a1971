/*
 * Dispatches a click by an action code fixed at construction. Codes 0 and 1 forward the view to
 * static handlers elsewhere. Every other code drives the media session held by the
 * MusicNotificationHandler singleton through its MediaController transport controls: play/pause,
 * next or previous.
 */
package com.dradadex.app.fragment;

import android.view.View;

import com.dradadex.xk.movie.adapter.MovieHotAdapter;
import com.dradadex.xk.music.notification.MusicNotificationHandler;

public final class MusicControlClickListener implements View.OnClickListener {
    public final int action;

    public MusicControlClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Codes 2 and 3 run the same play/pause toggle. Code 4 skips forward, and any other value,
        // including negatives, skips back.
        switch (this.action) {
            case 0:
                HomeToolsFragment.onNoOpClick(view);
                break;
            case 1:
                MovieHotAdapter.handleClick(view);
                break;
            case 2:
                // These follow the standard PlaybackState values: 0 is none, 2 paused and 3
                // playing. None and paused start playback, playing pauses it, and other states
                // such as stopped (1) or buffering do nothing.
                if (MusicNotificationHandler.getInstance().mediaController.getPlaybackState().getState() == 0) {
                    MusicNotificationHandler.getInstance().mediaController.getTransportControls().play();
                } else if (MusicNotificationHandler.getInstance().mediaController.getPlaybackState().getState() == 2) {
                    MusicNotificationHandler.getInstance().mediaController.getTransportControls().play();
                } else if (MusicNotificationHandler.getInstance().mediaController.getPlaybackState().getState() == 3) {
                    MusicNotificationHandler.getInstance().mediaController.getTransportControls().pause();
                }
                break;
            case 3:
                if (MusicNotificationHandler.getInstance().mediaController.getPlaybackState().getState() == 0) {
                    MusicNotificationHandler.getInstance().mediaController.getTransportControls().play();
                } else if (MusicNotificationHandler.getInstance().mediaController.getPlaybackState().getState() == 2) {
                    MusicNotificationHandler.getInstance().mediaController.getTransportControls().play();
                } else if (MusicNotificationHandler.getInstance().mediaController.getPlaybackState().getState() == 3) {
                    MusicNotificationHandler.getInstance().mediaController.getTransportControls().pause();
                }
                break;
            case 4:
                MusicNotificationHandler.getInstance().mediaController.getTransportControls().skipToNext();
                break;
            default:
                MusicNotificationHandler.getInstance().mediaController.getTransportControls().skipToPrevious();
                break;
        }
    }
}
