package com.dradadex.app.activity.tools;

import android.net.Uri;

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
