/*
 * Forwards list item clicks to the onItemClick handler of one music activity, chosen by kind. Kind
 * 0 goes to the KG activity, 1 to the Netease activity and any other value to the QQ activity. The
 * activity is kept as BaseActivity and cast in each branch, so kind must match the activity passed
 * in or the first click throws ClassCastException.
 */
package com.dradadex.app.activity.tools;

import android.view.View;
import android.widget.AdapterView;

import com.dradadex.xk.base.BaseActivity;

// ════════════════════════════════════════════════════════════  
   // Music activity item click  
   // ════════════════════════════════════════════════════════════  
public final class MusicListItemClickListener implements AdapterView.OnItemClickListener {  
	public final int kind;
	public final BaseActivity activity;  
	  
	public MusicListItemClickListener(BaseActivity activity, int val) {  
	this.kind = val;
	this.activity = activity;  
	}  
	  
	@Override  
	public final void onItemClick(AdapterView listview, View selectedItemView, int position, long id) {  
	switch (kind) {  
	case 0: MusicKgActivity.onItemClick((MusicKgActivity) activity, listview, selectedItemView, position, id); break;  
	case 1: MusicNeteaseActivity.onItemClick((MusicNeteaseActivity) activity, listview, selectedItemView, position, id); break;  
	default: MusicQqActivity.onItemClick((MusicQqActivity) activity, listview, selectedItemView, position, id); break;  
	}  
	}  
}
