/*
 * Sends clicks on SearchActivity views to a static handler chosen by kind: 0 for the switch
 * layout, 1 for the switch button, and any other value for the search text.
 */
package com.dradadex.app;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
	public final int kind;

	public final SearchActivity activity;

	public SearchClickListener(SearchActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
		case 0:
			SearchActivity.onSwitchLayoutClick(this.activity, view);
			break;
		case 1:
			SearchActivity.onSwitchButtonClick(this.activity, view);
			break;
		default:
			SearchActivity.onSearchTextClick(this.activity, view);
			break;
		}
	}
}
