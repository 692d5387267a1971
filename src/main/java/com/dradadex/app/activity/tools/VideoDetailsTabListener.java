/*
 * Reloads video details content when a tab is picked. On selection it takes the activity from the
 * ResultHandler's owner field and passes the stored url, the tab's text and the tab's position to
 * applyListmap. Unselect and reselect do nothing, so tapping the current tab again does not
 * reload.
 */
package com.dradadex.app.activity.tools;

import com.google.android.material.tabs.TabLayout;

public final class VideoDetailsTabListener implements TabLayout.OnTabSelectedListener {
    public final ResultHandler owner;
    public final String url;

    public VideoDetailsTabListener(ResultHandler resultHandler, String url) {
        this.owner = resultHandler;
        this.url = url;
    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        VideoDetailsActivity activity = (VideoDetailsActivity) this.owner.owner;
        VideoDetailsActivity.applyListmap(activity, this.url, String.valueOf(tab.getText()), tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
