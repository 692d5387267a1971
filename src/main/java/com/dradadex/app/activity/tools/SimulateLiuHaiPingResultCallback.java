package com.dradadex.app.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;

import androidx.activity.result.ActivityResultCallback;

/**
 * Routes an activity result to the left or right image loader, chosen by the mode fixed at
 * construction.
 */
public final class SimulateLiuHaiPingResultCallback implements ActivityResultCallback {
    public final int mode;
    public final SimulateLiuHaiPingActivity activity;

    public SimulateLiuHaiPingResultCallback(SimulateLiuHaiPingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /** Told of the battery broadcasts while the simulated notch window is shown. */
    public SimulateLiuHaiPingHelper listener;

    /** The battery handler of the simulated notch window (mode 3); its listener is set after. */
    public SimulateLiuHaiPingResultCallback(int mode) {
        this.mode = mode;
        this.activity = null;
    }

    /** A battery broadcast: the charge in percent goes to the listener. */
    public final void onBroadcast(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (listener != null && level >= 0 && scale > 0) {
            listener.onBatteryChanged(level * 100 / scale);
        }
    }

    // Hex pairs, then a chained XOR over the bytes; failures give an empty string.
    public static String decodeString(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte previous = bytes[0];
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= previous;
                previous = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Mode 0 loads the left image; every other mode value loads the right one.
        switch (mode) {
            case 0:
                SimulateLiuHaiPingActivity.loadLeftImage(this.activity, (Uri) obj);
                break;
            default:
                SimulateLiuHaiPingActivity.loadRightImage(this.activity, (Uri) obj);
                break;
        }
    }
}
