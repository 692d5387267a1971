/*
 * Sends clicks for BuyerWeifareActivity to one of three static handlers by action code, passing
 * the activity and the clicked view.
 */
package com.dradadex.app;

import android.view.View;

public final class BuyerWeifareClickListener implements View.OnClickListener {
    public final int action;
    public final BuyerWeifareActivity activity;
    public BuyerWeifareClickListener(BuyerWeifareActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                BuyerWeifareActivity.onBackClick(activity, it);
                break;
            case 1:
                BuyerWeifareActivity.onGetImageClick(activity, it);
                break;
            // Every code other than 0 and 1 runs this handler.
            default:
                BuyerWeifareActivity.downloadImageAsync(activity, it);
        }
    }
}
