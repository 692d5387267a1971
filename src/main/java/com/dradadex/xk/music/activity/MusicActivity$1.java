/*
 * Once the media browser connects, stores MusicActivity's static mediaItemList reference in the
 * shared AppListHolder instance.
 */
package com.dradadex.xk.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import com.dradadex.xk.music.notification.AppListHolder;

public final class MusicActivity$1 extends MediaBrowserCompat.ConnectionCallback {
    @Override
    public void onConnected() {
        AppListHolder.getInstance().mediaItems = MusicActivity.mediaItemList;
    }
}
