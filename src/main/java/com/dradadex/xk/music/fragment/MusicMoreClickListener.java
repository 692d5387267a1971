/*
 * Starts playback of the loaded music list from a tapped row, and opens a download dialog for a
 * row's map. It reaches the fragment through the MusicListLoadCallback host that created it.
 * onItemClick converts each stored row into a playable media item, puts the queue and tapped
 * position into the shared AppListHolder, and sends play() through the notification handler's
 * media controller.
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

public final class MusicMoreClickListener implements ItemClickListener, MapCallback {
    public final MusicListLoadCallback host;

    public MusicMoreClickListener(MusicListLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap map) {
        MusicListFragment musicListFragment = this.host.fragment;
        // The dialog value is cut from one field with AppUtils.substringBetween and a decoded
        // start marker. This is the same extraction used for the third metadata entry in
        // onItemClick.
        AppUtils.showDownloadDialog(musicListFragment.context, AppUtils.substringBetween(String.valueOf(map.get(MusicListLoadCallback.decodeHex("4169776b7b606a7c"))), MusicListLoadCallback.decodeHex("4169776b7b6d"), ""), ((MusicActivity) musicListFragment.requireActivity()).getBinding().getRoot());
    }

    @Override
    public void onItemClick(View view, int pos, Object item) {
        final HashMap<String, Object> map = (HashMap<String, Object>) item;
        ArrayList<MediaBrowserCompat.MediaItem> list = new ArrayList<>();
        final MusicListFragment musicListFragment = this.host.fragment;
        // Building from the full list keeps pos valid as an index into the queue. A row that is
        // not a HashMap would throw ClassCastException.
        for (Object t : MusicListFragment.getListmap(musicListFragment)) {
            HashMap<String, Object> data = (HashMap) t;
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString(MusicListLoadCallback.decodeHex("6d7e7b676c777c3b3279707c793e32796064747464643e1b7c6b726d7c69777a6c6c6978"), String.valueOf(data.get(MusicListLoadCallback.decodeHex("5f6d7078787e7d79"))));
            builder.putString(MusicListLoadCallback.decodeHex("6d7e7b676c777c3b3279707c793e32796064747464643e1b7c6b726d7c69777d7766676c6c6978"), String.valueOf(data.get(MusicListLoadCallback.decodeHex("4d62776c6b76"))));
            // Unlike the other two entries, this value is not the raw field but the part that
            // AppUtils.substringBetween extracts from it.
            builder.putString(MusicListLoadCallback.decodeHex("6d7e7b676c777c3b3279707c793e32796064747464643e1279707c796f677c"), AppUtils.substringBetween(String.valueOf(data.get(MusicListLoadCallback.decodeHex("4169776b7b606a7c"))), MusicListLoadCallback.decodeHex("4169776b7b6d"), ""));
            MediaMetadataCompat mediaMetadata = builder.build();
            list.add(new MediaBrowserCompat.MediaItem(mediaMetadata.getDescription(), 2));
        }
        AppListHolder.getInstance().playList = list;
        MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
        AppListHolder.getInstance().index = pos;
        MusicNotificationHandler.getInstance().mediaController.getTransportControls().play();
    }
}
