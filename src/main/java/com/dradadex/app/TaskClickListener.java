/*
 * Maps a click to one of three TaskActivity handlers by mode: 0 cancels, 1 confirms, and any other
 * value opens the more action.
 */
package com.dradadex.app;

import android.view.View;

public final class TaskClickListener implements View.OnClickListener {
    public final int mode;
    public final TaskActivity activity;
    public TaskClickListener(TaskActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            default: {
                TaskActivity.onMoreClick(activity, view);
                return;
            }
            case 1: {
                TaskActivity.onConfirmClick(activity, view);
                return;
            }
            case 0: {
                // The final branch, so it ends without an explicit return.
                TaskActivity.onCancelClick(activity, view);
            }
        }
    }
}
