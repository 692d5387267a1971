package com.dradadex.xk.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import player.PlaylistManager;

public final class MusicActivity$1 extends MediaBrowserCompat.ufeb9ufec5ufecdu632_2 {
    @Override
    public void ﻝبـق() {
        PlaylistManager.getInstance().mediaItems = MusicActivity.mediaItemList;
    }
}
