/*
 * Starts playback once a MediaPlayer finishes preparing, then wires up the UI of whichever screen
 * requested it; the kind set at construction picks the case and decides how target is cast. Kinds
 * 0 and 1 reach a DictionaryActivity through nested owner fields. Kinds 3 and 4 update a bottom
 * player bar, and 5 and 6 set up a seek slider. Kind 2 and the default hand the player to a
 * screen's own handler. A target whose type doesn't match its kind throws ClassCastException at
 * the cast.
 */
package com.dradadex.app.activity.tools;

import android.media.MediaPlayer;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityMusicNeteaseBinding;
import com.dradadex.xk.databinding.ActivityMusicQqBinding;
import com.dradadex.app.fragment.MusicOneFragment;
import com.dradadex.app.fragment.MusicPlayCallback;
import com.dradadex.app.fragment.MusicTwoFragment;
import com.dradadex.app.fragment.RefreshCallback;
import com.dradadex.app.fragment.SliderSeekListener;
import com.dradadex.app.fragment.SniffAudioFragment;
import com.dradadex.app.utils.AppUtils;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    public MediaPreparedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                // Starts the player returned by the activity's getMediaPlayer, reached through
                // target.holder.owner; the prepared mediaPlayer argument itself is not used here.
                DictionaryActivity.getMediaPlayer((DictionaryActivity) ((DictionaryTtsHolder) target).holder.owner)
                        .start();
                return;
            case 1:
                // Same as kind 0, except that the activity is reached through the callback's
                // owner.owner chain.
                DictionaryActivity.getMediaPlayer((DictionaryActivity) ((DictionaryCallback) target).owner.owner)
                        .start();
                return;
            case 2:
                // Kind 2 passes the prepared player to MusicKgActivity.onTtsPrepared, which does
                // all the work.
                MusicKgActivity.onTtsPrepared((MusicKgActivity) target, mediaPlayer);
                return;
            case 3: {
                MusicNeteaseLoadCallback callback = (MusicNeteaseLoadCallback) target;
                // Dismisses the loading dialog held statically in AppUtils, so that field must be
                // set before this runs.
                AppUtils.loadingDialog.dismiss();
                MusicNeteaseActivity activity = callback.activity;
                // beginDelayedTransition must come before the visibility and icon changes so that
                // AutoTransition animates them in the bottom container.
                TransitionManager.beginDelayedTransition(activity.binding.bottom,
                        new AutoTransition());
                activity.binding.downCard.setVisibility(View.VISIBLE);
                activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
                mediaPlayer.start();
                // getDuration is in milliseconds, so a 3-minute track gives a maximum of 180000,
                // with progress starting at 0.
                activity.binding.progressBar.setMax(mediaPlayer.getDuration());
                activity.binding.progressBar.setProgress(0);
                ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) activity.binding.bottom
                        .getLayoutParams()).getBehavior())
                        .slideUp(activity.binding.bottom, true);
                // The progress runnable is posted only after start() and setMax, so it runs
                // against a started player whose duration is already on the bar.
                MusicNeteaseActivity.getHandler(activity).post(MusicNeteaseActivity.getProgressRunnable(activity));
                // The play card's listener is replaced on every prepare with a kind-6
                // PairClickListener that holds this callback and the newly prepared player.
                activity.binding.playCard
                        .setOnClickListener(new com.lxj.easyadapter.PairClickListener(6, callback, mediaPlayer));
                return;
            }
            case 4: {
                // Kind 4 follows kind 3 step for step for MusicQqActivity; only the holder type
                // and the PairClickListener kind 7 differ.
                MusicQqHolder holder = (MusicQqHolder) target;
                AppUtils.loadingDialog.dismiss();
                MusicQqActivity activity = holder.activity;
                TransitionManager.beginDelayedTransition(activity.binding.bottom,
                        new AutoTransition());
                activity.binding.downCard.setVisibility(View.VISIBLE);
                activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
                mediaPlayer.start();
                activity.binding.progressBar.setMax(mediaPlayer.getDuration());
                activity.binding.progressBar.setProgress(0);
                ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) activity.binding.bottom
                        .getLayoutParams()).getBehavior())
                        .slideUp(activity.binding.bottom, true);
                MusicQqActivity.getHandler(activity).post(MusicQqActivity.getProgressRunnable(activity));
                activity.binding.playCard
                        .setOnClickListener(new com.lxj.easyadapter.PairClickListener(7, holder, mediaPlayer));
                return;
            }
            case 5: {
                // Playback starts first, then the slider range is set to 0 through getDuration()
                // milliseconds and the thumb is reset to 0.
                MusicPlayCallback callback = (MusicPlayCallback) target;
                mediaPlayer.start();
                MusicOneFragment fragment = (MusicOneFragment) callback.owner;
                MusicOneFragment.getSlider(fragment).setValueTo(mediaPlayer.getDuration());
                MusicOneFragment.getSlider(fragment).setValue(0.0F);
                MusicOneFragment.getSlider(fragment)
                        .setLabelFormatter(new CallbackRouter(24, callback));
                // The touch listener is appended, not replaced, each time this runs; it receives
                // this callback, the player and index 0.
                MusicOneFragment.getSlider(fragment)
                        .addOnSliderTouchListener(new SliderSeekListener(callback, mediaPlayer, 0));
                MusicOneFragment.getHandler(fragment).post(MusicOneFragment.getProgressRunnable(fragment));
                return;
            }
            case 6: {
                MusicPlayCallback callback = (MusicPlayCallback) target;
                mediaPlayer.start();
                // Kind 6 reaches MusicTwoFragment through a RefreshCallback owner and uses router
                // kind 26 and seek index 1; otherwise it matches kind 5.
                MusicTwoFragment fragment = ((RefreshCallback) callback.owner).fragment;
                MusicTwoFragment.getSlider(fragment).setValueTo(mediaPlayer.getDuration());
                MusicTwoFragment.getSlider(fragment).setValue(0.0F);
                MusicTwoFragment.getSlider(fragment)
                        .setLabelFormatter(new CallbackRouter(26, callback));
                MusicTwoFragment.getSlider(fragment)
                        .addOnSliderTouchListener(new SliderSeekListener(callback, mediaPlayer, 1));
                MusicTwoFragment.getHandler(fragment).post(MusicTwoFragment.getRunnable(fragment));
                return;
            }
            default:
                // Any kind above 6 lands here, so target must be a SniffAudioFragment.
                SniffAudioFragment.onPlayerPrepared((SniffAudioFragment) target, mediaPlayer);
                return;
        }
    }
}
