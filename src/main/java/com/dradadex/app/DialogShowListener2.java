/*
 * Runs screen-specific setup when an AlertDialog is shown. Kind 0 calls into
 * RandomBeautiesActivity and any other kind calls into DecibelActivity; each call gets the dialog
 * captured here and the one passed by the show event.
 */
package com.dradadex.app;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.activity.tools.DecibelActivity;
import com.dradadex.xk.base.BaseActivity;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
	public final BaseActivity activity;

	public final AlertDialog dialog;

	public DialogShowListener2(BaseActivity activity, AlertDialog dialog, int kind) {
		this.kind = kind;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// The stored BaseActivity is cast to match kind, so a mismatched activity and kind throw
		// ClassCastException.
		switch (kind) {
		case 0:
			RandomBeautiesActivity.invokeDialogShow((RandomBeautiesActivity) this.activity, this.dialog, dialog);
			break;
		default:
			DecibelActivity.onDialogShow((DecibelActivity) this.activity, this.dialog, dialog);
			break;
		}
	}

	public final int kind;
}
