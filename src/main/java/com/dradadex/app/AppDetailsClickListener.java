/*
 * Routes a click to one of two static handlers on AppDetailsActivity, passing on the activity,
 * dialog and URL captured at construction. The kind value picks the handler, so one class can
 * serve several buttons.
 */
package com.dradadex.app;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AppDetailsClickListener implements View.OnClickListener {
	public final int kind;
	public final AppDetailsActivity activity;
	public final AlertDialog dialog;
	public final String url;

	public AppDetailsClickListener(AppDetailsActivity activity, AlertDialog dialog, String url,
			int kind) {
		this.kind = kind;
		this.activity = activity;
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
		case 0:
			AppDetailsActivity.callStartDownload(this.activity, this.dialog, this.url, view);
			break;
		// Every kind other than 0 lands here, not only 1.
		default:
			AppDetailsActivity.callOpenExternalLink(this.activity, this.dialog, this.url, view);
			break;
		}
	}
}
