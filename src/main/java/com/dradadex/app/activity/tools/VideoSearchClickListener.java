/*
 * Calls VideoSearchActivity's onBackClick for mode 0 and onSearchClick for any other mode.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

/**
 * The mode is fixed per instance, so each button needs its own listener.
 */
public final class VideoSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoSearchActivity activity;

    public VideoSearchClickListener(VideoSearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                VideoSearchActivity.onBackClick(this.activity, view);
                break;
            default:
                VideoSearchActivity.onSearchClick(this.activity, view);
                break;
        }
    }
}
