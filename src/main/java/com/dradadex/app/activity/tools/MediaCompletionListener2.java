/*
 * Completion listener that holds a kind number; onCompletion copies it into a local and returns
 * without touching the player.
 */
package com.dradadex.app.activity.tools;

import android.media.MediaPlayer;

public final class MediaCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public MediaCompletionListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int kind = this.kind;
    }
}
