/*
 * Resizes the card inside a floating view as a discrete seek bar moves. On each progress change it
 * derives a lookup key, fetches the view through DeviceUtils.getFloatView, and sets the card's
 * width to the progress value read as dp. The resize is animated with an AutoTransition on that
 * view, and nothing happens while the lookup returns null. onDone is empty, so only progress
 * events have any effect.
 */
package com.dradadex.app.activity.tools;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.sdlypro.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import com.dradadex.app.utils.AppUtils;

import seekbar.SeekBarChangeListener;

/** 滑块拖动对应 CardView 的宽度变化。 */
public final class CardWidthSeekListener implements SeekBarChangeListener {

    public final SimulateLiuHaiPingActivity activity;

    public CardWidthSeekListener(SimulateLiuHaiPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(DiscreteSeekBar seekBar) {
        String viewKey;
        // 十六进制异或解码
        try {
            // The key is rebuilt on every progress event. Each pair of hex digits becomes one
            // byte, and the first byte is XORed with a constant. Each later byte is XORed with the
            // previous decoded byte and with the key, so the order matters. The bytes are then
            // read as UTF-8.
            char[] chars = "523e3928".toCharArray();
            byte[] bytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) 47;
            bytes[0] = (byte) (bytes[0] ^ 0x26);
            for (int i = 1; i < 4; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            viewKey = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the key falls back to an empty string, and the lookup below still runs.
            viewKey = "";
        }
        View includeLayout = com.bumptech.glide.DeviceUtils.getFloatView(viewKey);
        if (includeLayout != null) {
            // 平滑动画效果
            TransitionManager.beginDelayedTransition((ViewGroup) includeLayout, new AutoTransition());
            int cardViewId = R.id.cardview;
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) includeLayout.findViewById(cardViewId).getLayoutParams();
            // Example: progress 120 becomes 120 dp, converted to pixels with the activity's
            // context. The cast above requires the card's parent to be a LinearLayoutCompat.
            layoutParams.width = AppUtils.dpToPx(activity.context, seekBar.getProgress());
            includeLayout.findViewById(cardViewId).setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onDone() {
    }
}
