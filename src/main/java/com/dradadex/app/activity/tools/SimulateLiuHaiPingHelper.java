/*
 * Keeps a reference to SimulateLiuHaiPingActivity and updates the battery readouts in a floating
 * view looked up through DeviceUtils.getFloatView. It writes the percentage as text on one view
 * and as progress on a circular progress view. decryptString is a hex-and-XOR decoder with its own
 * constants.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dradadex.sdlypro.R;
import com.white.progressview.CircleProgressView;

/** 刘海屏 Activity 的文案解密。 */
public final class SimulateLiuHaiPingHelper {
    public final SimulateLiuHaiPingActivity activity;

    public SimulateLiuHaiPingHelper(SimulateLiuHaiPingActivity activity) {
        this.activity = activity;
    }

    /** Shows the battery charge in the simulated notch window, when it is on screen. */
    public void onBatteryChanged(int percent) {
        // The lookup key comes from the activity's stringDecrypt, and a null result skips the
        // update.
        View window = com.bumptech.glide.DeviceUtils.getFloatView(SimulateLiuHaiPingActivity.stringDecrypt("", 21));
        if (window == null) {
            return;
        }
        AppCompatTextView left = window.findViewById(R.id.battery_left);
        // Example: percent 57 shows the text 57 and also sets the ring below to 57.
        left.setText(String.valueOf(percent));
        CircleProgressView right = window.findViewById(R.id.battery_right);
        right.setProgress(percent);
    }

    /**
     * Turns hex pairs into bytes, XORs the first with a constant and each later byte with the
     * previous decoded byte and key 89, then reads the result as UTF-8. Empty input throws inside
     * and returns an empty string, and an odd length drops the last character.
     */
    public static String decryptString(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) 89;
            bytes[0] = (byte) (bytes[0] ^ 0x61);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
