/*
 * Sends LED screen clicks to one of four static LedActivity actions, chosen by the type given when
 * the listener was created.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class LedClickListener implements View.OnClickListener {
    public final int type;
    public final LedActivity activity;

    public LedClickListener(LedActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Types 0, 1 and 2 go back and pick the text and background colours; any other value
        // starts the LED display.
        switch (type) {
            case 0:
                LedActivity.navigateBack(activity, view);
                break;
            case 1:
                LedActivity.pickTextColor(activity, view);
                break;
            case 2:
                LedActivity.pickBackColor(activity, view);
                break;
            default:
                LedActivity.startLedShow(activity, view);
                break;
        }
    }
}
