/*
 * Forwards clicks to SimulateLiuHaiPingActivity by kind: 0 calls its back handler, 1 its
 * requestPermissions method, and any other value showFloatWindow, each with the activity and the
 * clicked view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class SimulateLiuHaiPingClickListener implements View.OnClickListener {
    public final int kind;
    public final SimulateLiuHaiPingActivity activity;

    public SimulateLiuHaiPingClickListener(SimulateLiuHaiPingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SimulateLiuHaiPingActivity.onBackClick(activity, view);
                return;
            case 1:
                SimulateLiuHaiPingActivity.requestPermissions(activity, view);
                return;
            default:
                SimulateLiuHaiPingActivity.showFloatWindow(activity, view);
                return;
        }
    }
}
