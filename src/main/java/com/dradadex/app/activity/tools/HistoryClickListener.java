/*
 * Sends clicks to one of two static HistoryActivity handlers: kind 0 runs the back handler, and
 * every other kind runs the date-pick handler, with the clicked view passed along.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HistoryActivity.onBackClick(activity, view);
                return;
            default:
                HistoryActivity.onDatePickClick(activity, view);
                return;
        }
    }
}
