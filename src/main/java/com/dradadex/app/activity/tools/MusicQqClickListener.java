/*
 * Runs play or download on the QQ music activity that owns the holder: kind 0 plays and any other
 * value downloads. Each call passes the activity's list, which is read at click time.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class MusicQqClickListener implements View.OnClickListener {  
	public final int kind;
	public final MusicQqHolder owner;  
	  
	public MusicQqClickListener(MusicQqHolder owner, int val) {  
	this.kind = val;
	this.owner = owner;  
	}  
	  
	@Override  
	public final void onClick(View v) {  
	switch (kind) {  
	case 0: {  
	MusicQqActivity activity = owner.activity;  
	MusicQqActivity.play(activity, MusicQqActivity.getList(activity));  
	break;  
	}  
	default: {  
	MusicQqActivity activity = owner.activity;  
	MusicQqActivity.download(activity, MusicQqActivity.getList(activity));  
	break;  
	}  
	}  
	}  
}
