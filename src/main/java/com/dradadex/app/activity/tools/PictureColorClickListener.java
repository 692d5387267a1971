/*
 * A single click listener serves several views of PictureColorActivity, and the id given at
 * construction picks which static handler runs. Id 0 goes to navigation, 1 to the action handler,
 * and any other value to the menu handler.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureColorClickListener implements View.OnClickListener {

	public final int id;
	public final PictureColorActivity activity;

	public PictureColorClickListener(PictureColorActivity activity, int id) {
		this.id = id;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (id) {
			case 0:
				PictureColorActivity.onNavigationClick(this.activity, view);
				return;
			case 1:
				PictureColorActivity.onActionClick(this.activity, view);
				return;
			// Every id other than 0 or 1, including negatives, ends up here.
			default:
				PictureColorActivity.onMenuClick(this.activity, view);
				return ;
		}
	}
}
