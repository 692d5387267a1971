/*
 * Reacts to seek bar changes on the notch simulation screen. It looks up a floating view by a
 * decoded key and gives a card inside it equal margins on all four sides, animating the change.
 * Stopping tracking does nothing.
 */
package com.dradadex.app.activity.tools;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.sdlypro.R;
import com.dradadex.app.utils.AppUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import seekbar.SeekBarChangeListener;

public final class SimulateSeekListener implements SeekBarChangeListener {
    public final SimulateLiuHaiPingActivity activity;

    public SimulateSeekListener(SimulateLiuHaiPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(DiscreteSeekBar seekBar) {
        View phoneMaxView;
        String maxDecoded;
        try {
            // The lookup key is decoded inline with the holders' decodeHex scheme. Each hex pair
            // becomes a byte, the first byte is XORed with one constant, and every later byte with
            // the previous result and a second constant.
            String s = "5d5b5c4d";
            char[] c = s.toCharArray();
            byte[] d = new byte[s.length() / 2];
            for (int i = 0; i < d.length; i++) {
                int pos = i * 2;
                d[i] = (byte) ("0123456789abcdef".indexOf(c[pos]) << 4 | "0123456789abcdef".indexOf(c[pos + 1]));
            }
            byte one = 74;
            byte two = (byte) (41 ^ d[0]);
            d[0] = two;
            for (int i = 1; i < d.length; i++) {
                byte three = (byte) (two ^ d[i] ^ one);
                d[i] = three;
                two = three;
            }
            maxDecoded = new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // If decoding fails, an empty key is used for the lookup.
            maxDecoded = "";
        }
        // A null result from getFloatView skips the margin update entirely.
        phoneMaxView = com.bumptech.glide.DeviceUtils.getFloatView(maxDecoded);
        if (phoneMaxView != null) {
            // The found view is cast to ViewGroup for the transition, and the card's params to
            // LinearLayoutCompat.LayoutParams. The card must therefore sit in a
            // LinearLayoutCompat, or a ClassCastException follows.
            TransitionManager.beginDelayedTransition((ViewGroup) phoneMaxView, new AutoTransition());
            LinearLayoutCompat.LayoutParams cardViewLayoutParams = (LinearLayoutCompat.LayoutParams) phoneMaxView.findViewById(R.id.cardview).getLayoutParams();
            // The seek bar value is treated as dp and converted to pixels for each side, so
            // progress 8 gives an 8dp margin all round. Setting the params back triggers a new
            // layout.
            cardViewLayoutParams.setMargins(AppUtils.dpToPx(activity.context, seekBar.getProgress()), AppUtils.dpToPx(activity.context, seekBar.getProgress()), AppUtils.dpToPx(activity.context, seekBar.getProgress()), AppUtils.dpToPx(activity.context, seekBar.getProgress()));
            phoneMaxView.findViewById(R.id.cardview).setLayoutParams(cardViewLayoutParams);
        }
    }

    @Override
    public final void onTrackingStopped() {
    }
}
