/*
 * Turns a tap on a music list row into playback: every row of the fragment's list becomes a
 * playable media item, the queue and the tapped position go into the shared AppListHolder
 * singleton, and play() is sent through the notification handler's media controller. onResult
 * instead opens the download dialog for one row's map. Both paths reach the fragment through the
 * MusicListCallback host, so the fragment's list must be loaded before either is called.
 */
package com.dradadex.xk.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import com.dradadex.xk.base.ItemClickListener;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.adapter.MapCallback;
import com.dradadex.xk.music.notification.AppListHolder;
import com.dradadex.xk.music.notification.MusicNotificationHandler;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicListItemListener implements ItemClickListener, MapCallback {
    public final MusicListCallback host;

    public MusicListItemListener(MusicListCallback host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap map) {
        MusicListFragment musicListFragment = this.host.fragment;
        // The dialog gets the string form of one field of the given map, so a missing key gives
        // the text "null" because String.valueOf is used.
        AppUtils.showDownloadDialog(musicListFragment.context, String.valueOf(map.get(MusicListCallback.decodeHex("4e3127"))), ((MusicActivity) musicListFragment.requireActivity()).getBinding().getRoot());
    }

    @Override
    public void onItemClick(View view, int pos, Object item) {
        final HashMap<String, Object> map = (HashMap<String, Object>) item;
        ArrayList<MediaBrowserCompat.MediaItem> list = new ArrayList<>();
        final MusicListFragment musicListFragment = this.host.fragment;
        // The whole list, not only the tapped row, becomes the queue, so pos lines up with the
        // queue index.
        for (Object t : MusicListFragment.getListmap(musicListFragment)) {
            HashMap<String, Object> data = (HashMap) t;
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString(MusicListCallback.decodeHex("5d25203c372c276069222b27226569223b3f2f2f3f3f65402730293627322c2137373223"), String.valueOf(data.get(MusicListCallback.decodeHex("52252622"))));
            builder.putString(MusicListCallback.decodeHex("5d25203c372c276069222b27226569223b3f2f2f3f3f65402730293627322c262c3d3c37373223"), String.valueOf(data.get(MusicListCallback.decodeHex("5d392c37302d"))));
            builder.putString(MusicListCallback.decodeHex("5d25203c372c276069222b27226569223b3f2f2f3f3f6549222b2722343c27"), String.valueOf(data.get(MusicListCallback.decodeHex("4e3127"))));
            MediaMetadataCompat mediaMetadata = builder.build();
            // Flag 2 is MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.
            list.add(new MediaBrowserCompat.MediaItem(mediaMetadata.getDescription(), 2));
        }
        // The queue and the index are both written into the shared holder before play() is sent.
        AppListHolder.getInstance().playList = list;
        MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
        AppListHolder.getInstance().index = pos;
        MusicNotificationHandler.getInstance().mediaController.getTransportControls().play();
    }
}
