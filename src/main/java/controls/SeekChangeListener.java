/*
 * Reacts to the progress slider only when the user drags it: it reaches the activity through the
 * callback's this$0 and refreshes the time label.
 */
package controls;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.dradadex.xk.databinding.ActivityMusicBinding;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.activity.MusicActivity$2;

import com.dradadex.app.utils.AppUtils;

/**
 * The player's progress slider: a drag by the user marks the player as seeking (progress updates
 * leave the slider alone until the touch ends) and shows the time under the thumb.
 */
public final class SeekChangeListener implements Slider.OnChangeListener {
    public final MusicActivity$2 callback;

    public SeekChangeListener(MusicActivity$2 callback) {
        this.callback = callback;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        // Changes made by code, such as progress updates, arrive with fromUser false and are
        // ignored, so they never call setPlaying or rewrite the label.
        if (fromUser) {
            MusicActivity activity = callback.this$0;
            MusicActivity.setPlaying(activity, true);
            // The float is truncated toward zero before formatting, so 61500.9 is formatted as
            // 61500.
            activity.binding.min.setText(AppUtils.formatDuration((int) value));
        }
    }
}
