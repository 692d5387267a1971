/*
 * Forwards a click in MusicQqActivity to the play, cover or more handler, depending on the mode
 * set at construction.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class MusicQqClickListener2 implements View.OnClickListener {
    public final int mode;
    public final MusicQqActivity activity;

    public MusicQqClickListener2(MusicQqActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 pick the play and cover handlers, and every other value, not only 2,
        // reaches handleMoreClick.
        switch (mode) {
            case 0:
                MusicQqActivity.handlePlayClick(this.activity, view);
                break;
            case 1:
                MusicQqActivity.handleCoverClick(this.activity, view);
                break;
            default:
                MusicQqActivity.handleMoreClick(this.activity, view);
                break;
        }
    }
}
