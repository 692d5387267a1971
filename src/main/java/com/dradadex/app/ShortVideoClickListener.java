/*
 * Dispatches clicks in ShortVideoActivity by kind: 0 goes to onNavigationClick, 1 to onFabClick,
 * and any other value to onEndIconClick. Each handler receives the activity and the clicked view.
 */
package com.dradadex.app;

import android.view.View;

public final class ShortVideoClickListener implements View.OnClickListener {
	public final int kind;
	public final ShortVideoActivity activity;

	public ShortVideoClickListener(ShortVideoActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
		case 0:
			ShortVideoActivity.onNavigationClick(this.activity, view);
			break;
		case 1:
			ShortVideoActivity.onFabClick(this.activity, view);
			break;
		default:
			ShortVideoActivity.onEndIconClick(this.activity, view);
			break;
		}
	}
}
