/*
 * Reacts to a MediaPlayer finishing playback for one of four owners chosen by mode:
 * MusicKgActivity, a Netease or QQ music screen reached through its callback or holder, or
 * MediaService. For the two music screens the UI is reset in place. The play button gets the play
 * arrow again, progress goes to zero, and the progress runnable is removed from the handler so
 * updates stop. An open dialog is also dismissed.
 */
package com.dradadex.app.activity.tools;

import android.media.MediaPlayer;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityMusicNeteaseBinding;
import com.dradadex.xk.databinding.ActivityMusicQqBinding;
import com.dradadex.xk.music.notification.MediaService;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    /**
     * Its type depends on mode: MusicKgActivity for 0, MusicNeteaseLoadCallback for 1,
     * MusicQqHolder for 2 and MediaService for any other value.
     */
    public final Object target;

    public MediaCompletionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                MusicKgActivity.handleKgCompletion((MusicKgActivity) this.target, mediaPlayer);
                break;
            case 1:
                MusicNeteaseActivity activity = ((MusicNeteaseLoadCallback) this.target).activity;
                activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                activity.binding.progressBar.setProgress(0);
                MusicNeteaseActivity.getHandler(activity).removeCallbacks(MusicNeteaseActivity.getRunnable(activity));
                // getDialogRef is checked before getDialog is used, so dismiss runs only when a
                // dialog exists.
                if (MusicNeteaseActivity.getDialogRef(activity) != null) {
                    MusicNeteaseActivity.getDialog(activity).dismiss();
                    break;
                }
                break;
            case 2:
                MusicQqActivity activity2 = ((MusicQqHolder) this.target).activity;
                activity2.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                activity2.binding.progressBar.setProgress(0);
                MusicQqActivity.getHandler(activity2).removeCallbacks(MusicQqActivity.getRunnable(activity2));
                if (MusicQqActivity.getDialogRef(activity2) != null) {
                    MusicQqActivity.getDialog(activity2).dismiss();
                    break;
                }
                break;
            default:
                MediaService.handleCompletion((MediaService) this.target, mediaPlayer);
                break;
        }
    }
}
