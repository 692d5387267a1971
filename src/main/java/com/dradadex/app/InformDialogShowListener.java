/*
 * Sends a dialog's show event to one of two static MainActivity setup routines, chosen by mode.
 * Each routine gets the activity, dialog, binding and the shown interface.
 */
package com.dradadex.app;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dradadex.xk.databinding.DialogInformBinding;

public final class InformDialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final DialogInformBinding binding;
    public InformDialogShowListener(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog, DialogInformBinding dialogInformBinding, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.dialog = bottomSheetDialog;
        this.binding = dialogInformBinding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Only mode 0 calls setupSheetCallback. Every other value, negatives included, calls
        // setupBottomSheet.
        switch (mode) {
            case 0:
                MainActivity.setupSheetCallback(activity, dialog, binding, dialogInterface);
                break;
            default:
                MainActivity.setupBottomSheet(activity, dialog, binding, dialogInterface);
                break;
        }
    }
}
