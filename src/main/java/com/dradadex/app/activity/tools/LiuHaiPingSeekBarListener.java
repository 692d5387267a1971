/*
 * Resizes a floating card as a seek bar moves, using the bar's progress as both its height in dp
 * and, halved, its corner radius. The key used to fetch the floating view is decoded from a fixed
 * hex string each time progress changes.
 */
package com.dradadex.app.activity.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;
import com.dradadex.app.utils.AppUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import seekbar.SeekBarListener;

public final class LiuHaiPingSeekBarListener implements SeekBarListener {
    public final SimulateLiuHaiPingActivity activity;

    public LiuHaiPingSeekBarListener(SimulateLiuHaiPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar) {
        String str;
        try {
            // The array is fixed at four bytes to match the eight hex characters below.
            byte[] bArr = new byte[4];
            char[] array = "7b525544".toCharArray();
            for (int i = 0; i < bArr.length; ++i) {
                bArr[i] = (byte) ("0123456789abcdef".indexOf(array[i * 2]) << 4 | "0123456789abcdef".indexOf(array[i * 2 + 1]));
            }
            byte key = (byte) 67;
            // Each byte after the first is XORed with the previous result and the key, so the
            // order of the loop matters.
            byte val_xor_y = (byte) (bArr[0] ^ 15);
            bArr[0] = val_xor_y;
            for (int i = 1; i < bArr.length; ++i) {
                val_xor_y = (byte) ((val_xor_y ^ bArr[i]) ^ key);
                bArr[i] = val_xor_y;
            }
            str = new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // If decoding fails, an empty key is passed on to the lookup.
            str = "";
        }
        View view = com.bumptech.glide.DeviceUtils.getFloatView(str);
        // When no floating view is found, the seek bar change has no effect.
        if (view != null) {
            // The view is cast to ViewGroup because transitions need a scene root, so the floating
            // view has to be a container.
            TransitionManager.beginDelayedTransition((ViewGroup) view, new AutoTransition());
            LinearLayout.LayoutParams lpPixel = (LinearLayoutCompat.LayoutParams) view.findViewById(R.id.cardview).getLayoutParams();
            // Progress is read as dp and converted to pixels, so progress 30 sets a 30 dp tall
            // card.
            lpPixel.height = AppUtils.dpToPx(activity.context, discreteSeekBar.getProgress());
            view.findViewById(R.id.cardview).setLayoutParams(lpPixel);
            // Every corner gets half the height, so progress 30 gives 15 dp corners and rounds the
            // ends fully.
            AppUtils.setCornerRadii(activity.context, (MaterialCardView) view.findViewById(R.id.cardview), AppUtils.dpToPx(activity.context, discreteSeekBar.getProgress()) / 2, AppUtils.dpToPx(activity.context, discreteSeekBar.getProgress()) / 2, AppUtils.dpToPx(activity.context, discreteSeekBar.getProgress()) / 2, AppUtils.dpToPx(activity.context, discreteSeekBar.getProgress()) / 2);
        }

    }

    /**
     * Nothing happens when tracking stops, because all updates are applied live in
     * onProgressChanged.
     */
    @Override
    public void onStopTracking() {

    }
}
