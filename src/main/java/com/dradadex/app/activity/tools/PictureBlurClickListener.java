/*
 * Routes a view click to one of two PictureBlurActivity handlers: kind 0 goes back, and any other
 * value saves.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureBlurClickListener implements View.OnClickListener {  
	public final int kind;
	public final PictureBlurActivity activity;  
	  
	public PictureBlurClickListener(PictureBlurActivity activity, int val) {  
	this.kind = val;
	this.activity = activity;  
	}  
	  
	@Override  
	public final void onClick(View view) {  
	switch (kind) {  
	case 0: PictureBlurActivity.onNavigateBack(activity, view); break;  
	default: PictureBlurActivity.onSaveClick(activity, view); break;  
	}  
	}  
}
