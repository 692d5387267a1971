/*
 * Forwards keyboard editor actions to a search screen's static handler and returns its boolean,
 * which tells the TextView whether the action was handled. Kind 0 casts the stored activity to
 * SearchActivity, and every other kind casts it to SearchAppActivity.
 */
package com.dradadex.app;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dradadex.xk.base.BaseActivity;

/**
 * Editor action listener for the search flow.
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener {

	public final int kind;

	public final BaseActivity activity;

	public SearchEditorListener(BaseActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		switch (kind) {
		case 0:
			return SearchActivity.onEditorAction((SearchActivity) activity, view, actionId, event);
		default:
			return SearchAppActivity.handleEditorAction((SearchAppActivity) activity, view, actionId, event);
		}
	}
}
