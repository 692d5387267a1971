/*
 * Forwards clicks to VideoWallpaperActivity with the activity and the clicked view. Selector 0
 * calls onBackClick, and any other value calls onApplyClick.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class VideoWallpaperClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so each instance always calls the same handler.
     */
    public final int selector;
    public final VideoWallpaperActivity activity;

    public VideoWallpaperClickListener(VideoWallpaperActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                VideoWallpaperActivity.onBackClick(activity, v);
                break;
            default:
                VideoWallpaperActivity.onApplyClick(activity, v);
                break;
        }
    }
}
