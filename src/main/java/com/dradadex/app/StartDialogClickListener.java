/*
 * Forwards a dialog button press to one of StartActivity's static handlers, picked by the action
 * code fixed at construction, passing the dialog and the pressed button's which value unchanged.
 */
package com.dradadex.app;

import android.content.DialogInterface;

public final class StartDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final StartActivity owner;

    public StartDialogClickListener(StartActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                StartActivity.onFinishAppClick(owner, dialog, which);
                return;
            case 1:
                StartActivity.onFirstBackupClick(owner, dialog, which);
                return;
            // Any code other than 0 or 1 runs the second backup handler.
            default:
                StartActivity.onSecondBackupClick(owner, dialog, which);
        }
    }
}
