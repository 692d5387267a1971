/*
 * Routes a click to one of two DecibelActivity handlers, passing along the activity and dialog
 * captured at construction, so one class can serve both dialog buttons.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DecibelClickListener implements View.OnClickListener {
    public final int type;
    public final DecibelActivity activity;
    public final AlertDialog dialog;

    public DecibelClickListener(DecibelActivity activity, AlertDialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Type 0 shows, and every other value cancels, so an unexpected type falls through to
        // cancel.
        switch (type) {
            case 0:
                DecibelActivity.onShowClick(activity, dialog, view);
                break;
            default:
                DecibelActivity.onCancelClick(activity, dialog, view);
                break;
        }
    }
}
