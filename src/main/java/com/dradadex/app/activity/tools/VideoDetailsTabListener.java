package com.dradadex.app.activity.tools;

import tabs.TabListener;

/**
 * Loads the details list for the selected tab on the fixed url.
 */
public final class VideoDetailsTabListener implements TabListener {
    public final ResultHandler owner;
    public final String url;

    public VideoDetailsTabListener(ResultHandler resultHandler, String url) {
        this.owner = resultHandler;
        this.url = url;
    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.ufeafufeb5u62aufedd tab) {
        // The owner's owner must be a VideoDetailsActivity or this cast throws.
        VideoDetailsActivity activity = (VideoDetailsActivity) this.owner.owner;
        VideoDetailsActivity.loadListmap(activity, this.url, String.valueOf(tab.ﺯﺵتﻝ), tab.ﺵﺱﻭع);
    }
}
