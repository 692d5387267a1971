/*
 * A click listener for PictureColorMakeActivity whose constructor id picks the handler. Id 0 runs
 * navigation, and any other id runs the action handler.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureColorMakeClickListener implements View.OnClickListener {

	public final int id;
	public final PictureColorMakeActivity activity;

	public PictureColorMakeClickListener(PictureColorMakeActivity activity, int id) {
		 this.id = id;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch( id){
			case 0:
				 PictureColorMakeActivity.onNavigationClick(this.activity, view);
				return ;
			// Any id other than 0, not just 1, runs the action handler.
			default :
				PictureColorMakeActivity.onActionClick(this.activity, view);
				return ;
		}
	}
}
