/*
 * Opens the queue sheet of the MusicActivity held by the callback's this$0. Because null metadata
 * is passed, showPlayList marks no row as current.
 */
package com.dradadex.xk.fragment;

import android.view.View;

import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.activity.MusicActivity$2;

/** The player's list button: shows the queue. */
public final class ListButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final MusicActivity$2 callback;

    public ListButtonClickListener(int kind, MusicActivity$2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Passing null skips the current-row mark in showPlayList, whatever is playing.
        MusicActivity.showPlayList(callback.this$0, null);
    }
}
