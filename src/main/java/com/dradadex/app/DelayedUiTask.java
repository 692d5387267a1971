/*
 * Timer callback that runs on the Timer's background thread and hands its work to the UI thread of
 * one of three activities. The activity it targets depends on kind. The numeric argument passed to
 * TaskDispatcher travels with this task, so the dispatcher can tell which activity's work to
 * perform. A static hex-and-XOR decoder sits alongside it.
 */
package com.dradadex.app;

import com.dradadex.app.activity.tools.ClockActivity;
import com.dradadex.xk.base.BaseActivity;

import androidx.constraintlayout.helper.widget.TaskDispatcher;

import java.util.TimerTask;

public final class DelayedUiTask extends TimerTask {
    /**
     * Picks the activity type: 0 means FirstActivity, 1 means StartActivity, and any other value
     * means ClockActivity. The activity passed in must match, or run() throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity activity;

    public DelayedUiTask(BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // runOnUiThread is needed because TimerTask.run executes off the main thread, where views
        // must not be touched.
        switch (this.kind) {
            case 0:
                FirstActivity firstActivity = (FirstActivity) this.activity;
                firstActivity.runOnUiThread(new TaskDispatcher(9, this));
                return;
            case 1:
                StartActivity startActivity = (StartActivity) this.activity;
                startActivity.runOnUiThread(new TaskDispatcher(11, this));
                return;
            default:
                ClockActivity clockActivity = (ClockActivity) this.activity;
                clockActivity.runOnUiThread(new TaskDispatcher(12, this));
                return;
        }
    }

    /**
     * Converts lowercase hex pairs to bytes, then XORs each byte with the previous output byte and
     * 0x1F. For example, "71" gives 0x71 ^ 0x51 = 0x20. Empty input throws inside the try and
     * yields "", and an odd last digit is ignored.
     */
    public static String decode(String hexString) {
        try {
            String chars = "0123456789abcdef";
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = chars.indexOf(hexChars[i * 2]) << 4;
                int low = chars.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            // 首字节异或 0x51，后续字节与前一结果及 0x1F 异或
            byte key = 0x51;
            byte prev = (byte) (bytes[0] ^ key);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (bytes[i] ^ prev ^ 0x1F);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
