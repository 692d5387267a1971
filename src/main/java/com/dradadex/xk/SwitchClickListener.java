/*
 * Click listener that asks MusicActivity to switch the play page of the activity reached through
 * the callback's this$0 field.
 */
package com.dradadex.xk;

import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.activity.MusicActivity$2;

/** The player's switch button: cover and lyrics of the track take turns. */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final MusicActivity$2 callback;
    public final MediaMetadataCompat metadata;

    public SwitchClickListener(int kind, MusicActivity$2 callback, MediaMetadataCompat metadata) {
        this.kind = kind;
        this.callback = callback;
        this.metadata = metadata;
    }

    @Override
    public void onClick(View v) {
        MusicActivity.switchPlayPage(callback.this$0);
    }
}
