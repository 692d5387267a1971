/*
 * Plays the music list from a tapped row for a BangListCallback host, reading the row list through
 * the host's fragment. Each row becomes a media item flagged playable (2), with three string
 * metadata entries read by decoded keys. The queue and position go into the shared AppListHolder,
 * and play() is sent through the notification handler's media controller.
 */
package com.dradadex.xk.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import com.dradadex.xk.base.ItemClickListener;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.adapter.ListCallback;
import com.dradadex.xk.music.notification.AppListHolder;
import com.dradadex.xk.music.notification.MusicNotificationHandler;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicPlayClickListener implements ItemClickListener, ListCallback {
    public final BangListCallback host;

    public MusicPlayClickListener(BangListCallback host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View v, int position, Object data) {
        final HashMap<String, Object> map = (HashMap<String, Object>) data;
        ArrayList<MediaBrowserCompat.MediaItem> list = new ArrayList<>();
        final MusicListFragment musicListFragment = this.host.fragment;
        // The queue holds every row, so position indexes it directly. A missing field becomes the
        // text "null" through String.valueOf.
        for (Object obj : MusicListFragment.getListmap(musicListFragment)) {
            HashMap<String, Object> data2 = (HashMap) obj;
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString(BangListCallback.decodeHex("5427223e352e25626b20292520676b20393d2d2d3d3d674225322b3425302e2335353021"), String.valueOf(data2.get(BangListCallback.decodeHex("5b272420"))));
            builder.putString(BangListCallback.decodeHex("5427223e352e25626b20292520676b20393d2d2d3d3d674225322b3425302e242e3f3e35353021"), String.valueOf(data2.get(BangListCallback.decodeHex("543b2e35322f"))));
            builder.putString(BangListCallback.decodeHex("5427223e352e25626b20292520676b20393d2d2d3d3d674b20292520363e25"), String.valueOf(data2.get(BangListCallback.decodeHex("5c25"))));
            MediaMetadataCompat mediaMetadata = builder.build();
            list.add(new MediaBrowserCompat.MediaItem(mediaMetadata.getDescription(), 2));
        }
        AppListHolder.getInstance().playList = list;
        // MusicActivity.playList is given the fragment's list as returned by getListmap, alongside
        // the media-item queue in AppListHolder.
        MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
        AppListHolder.getInstance().index = position;
        MusicNotificationHandler.getInstance().mediaController.getTransportControls().play();
    }
}
