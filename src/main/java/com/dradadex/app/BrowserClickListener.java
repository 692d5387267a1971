/*
 * Dispatches clicks on BrowserActivity views to one of three static handlers chosen by kind: 0
 * goes back, 1 hides the switch layout, and any other value shows it.
 */
package com.dradadex.app;

import android.view.View;

public final class BrowserClickListener implements View.OnClickListener {
	public final int kind;
	public final BrowserActivity activity;

	public BrowserClickListener(BrowserActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
		case 0:
			BrowserActivity.onBackClick(this.activity, view);
			break;
		case 1:
			BrowserActivity.hideSwitchLayout(this.activity, view);
			break;
		default:
			BrowserActivity.showSwitchLayout(this.activity, view);
			break;
		}
	}
}
