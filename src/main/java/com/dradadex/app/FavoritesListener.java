/*
 * Acts as refresh, item-click and item-action listener for FavoritesActivity, forwarding each
 * event to a static method there with the list item cast to HashMap. Pull-to-refresh and item
 * clicks ignore kind; only item actions check it.
 */
package com.dradadex.app;

import android.view.View;

import com.dradadex.xk.base.ItemActionListener;
import com.dradadex.xk.base.ItemClickListener;

import java.util.HashMap;

public final class FavoritesListener
		implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, ItemClickListener, ItemActionListener {
	public final int kind;
	public final FavoritesActivity activity;

	public FavoritesListener(FavoritesActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		FavoritesActivity.onRefresh(this.activity, refreshLayout);
	}

	@Override
	public void onItemClick(View view, int position, Object item) {
		FavoritesActivity.onItemClick(this.activity, view, (HashMap) item, position);
	}

	@Override
	public void onItemAction(View view, int position, Object item) {
		// Kind 1 treats the action as a plain click; every other kind, including 0, goes to the
		// long-click handler.
		switch (kind) {
		case 1:
			FavoritesActivity.onItemClick(this.activity, view, (HashMap) item, position);
			break;
		default:
			FavoritesActivity.onItemLongClick(this.activity, view, (HashMap) item, position);
			break;
		}
	}
}
