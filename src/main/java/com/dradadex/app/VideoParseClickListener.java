/*
 * Sends clicks on VideoParseActivity to one of five static handlers by action code, passing the
 * activity and the clicked view.
 */
package com.dradadex.app;

import android.view.View;

public final class VideoParseClickListener implements View.OnClickListener {
    public final int action;
    public final VideoParseActivity activity;
    public VideoParseClickListener(VideoParseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                VideoParseActivity.goBack(activity, it);
                break;
            case 1:
                VideoParseActivity.openSpeedDrawer(activity, it);
                break;
            case 2:
                VideoParseActivity.openProportionDrawer(activity, it);
                break;
            case 3:
                VideoParseActivity.submitUrl(activity, it);
                break;
            // Any code outside 0 to 3, negatives included, runs the clipboard paste handler.
            default:
                VideoParseActivity.pasteClipboardUrl(activity, it);
        }
    }
}
