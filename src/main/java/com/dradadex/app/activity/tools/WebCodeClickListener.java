/*
 * A click listener for WebCodeActivity in which id 0 triggers back navigation and any other id
 * triggers the end-icon request handler.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class WebCodeClickListener implements View.OnClickListener {

	public final int id;
	public final WebCodeActivity activity;

	public WebCodeClickListener(WebCodeActivity activity, int id) {
		this.id = id;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (id) {
			case 0:
				WebCodeActivity.onNavigationClick(this.activity, view);
				return;
			// Any id other than 0 sends the request, so only 0 is treated as navigation.
			default:
				WebCodeActivity.onEndIconClick(this.activity, view);
				return ;
		}
	}
}
