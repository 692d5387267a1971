/*
 * Routes a view click to one of two static DebugActivity handlers, fixed by kind at construction:
 * 0 goes to the navigation-back handler, any other value to the fab handler.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class DebugClickListener implements View.OnClickListener {  
	public final int kind;
	public final DebugActivity activity;  
	  
	public DebugClickListener(DebugActivity activity, int val) {  
	this.kind = val;
	this.activity = activity;  
	}  
	  
	@Override  
	public final void onClick(View view) {  
	switch (kind) {  
	case 0: DebugActivity.dispatchNavigationBack(activity, view); break;  
	default: DebugActivity.dispatchFabClick(activity, view); break;  
	}  
	}  
}
