/*
 * Forwards clicks to WallpaperSearchActivity with the activity and the clicked view. Selector 0
 * calls handleBackClick, and any other value calls handleSearchClick.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class WallpaperSearchClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always routes to the same handler.
     */
    public final int selector;
    public final WallpaperSearchActivity activity;

    public WallpaperSearchClickListener(WallpaperSearchActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                WallpaperSearchActivity.handleBackClick(activity, v);
                break;
            default:
                WallpaperSearchActivity.handleSearchClick(activity, v);
                break;
        }
    }
}
