/*
 * Adapts item clicks in AppDetailsActivity lists to static handlers: kind 0 opens a recommended
 * app, and any other kind opens the item's link. Each item is cast to HashMap, so the adapter must
 * supply maps.
 */
package com.dradadex.app;

import android.view.View;

import com.dradadex.xk.base.ItemClickListener;

import java.util.HashMap;

public final class DetailsItemListener implements ItemClickListener {
	public final int kind;
	public final AppDetailsActivity activity;

	public DetailsItemListener(AppDetailsActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position, Object item) {
		switch (kind) {
		case 0:
			AppDetailsActivity.callOpenRecommendedApp(this.activity, view, (HashMap) item, position);
			break;
		default:
			AppDetailsActivity.callOpenItemLink(this.activity, view, (HashMap) item, position);
			break;
		}
	}
}
