/*
 * Handles button clicks in a BrowserActivity dialog for one URL. It passes the activity, dialog
 * and URL to the static handler that kind selects: 0 starts a download, 1 opens the URL through an
 * intent, and any other value copies it to the clipboard.
 */
package com.dradadex.app;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class BrowserDialogClickListener implements View.OnClickListener {
	public final int kind;
	public final BrowserActivity activity;
	public final AlertDialog dialog;
	public final String url;

	public BrowserDialogClickListener(BrowserActivity activity, AlertDialog dialog, String url,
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
			BrowserActivity.startDownload(this.activity, this.dialog, this.url, view);
			break;
		case 1:
			BrowserActivity.openUrlWithIntent(this.activity, this.dialog, this.url, view);
			break;
		default:
			BrowserActivity.copyToClipboard(this.activity, this.dialog, this.url, view);
			break;
		}
	}
}
