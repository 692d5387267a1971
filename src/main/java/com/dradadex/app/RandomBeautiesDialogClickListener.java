/*
 * Handles the buttons of an AlertDialog opened by RandomBeautiesActivity. It calls one of three
 * static handlers by action code and passes the activity, the dialog and the clicked view.
 */
package com.dradadex.app;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class RandomBeautiesDialogClickListener implements View.OnClickListener {
    public final int action;
    public final RandomBeautiesActivity activity;
    public final AlertDialog dialog;
    public RandomBeautiesDialogClickListener(RandomBeautiesActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                RandomBeautiesActivity.invokeDownload(activity, dialog, it);
                break;
            case 1:
                RandomBeautiesActivity.invokeOpenInBrowser(activity, dialog, it);
                break;
            // Every code other than 0 and 1 runs the copy-link handler.
            default:
                RandomBeautiesActivity.invokeCopyLink(activity, dialog, it);
        }
    }
}
