/*
 * Reacts to TabLayout selection in one of three ways, chosen by kind. Kind 0 stores the tab
 * position on a HotSearchActivity and starts its refresh layout's auto refresh. Kind 1 moves a
 * ViewPager to the same index, and any other value moves a ViewPager2 there with smooth scrolling.
 * Unselect and reselect do nothing.
 */
package com.dradadex.app.activity.tools;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dradadex.xk.databinding.ActivityHotSearchBinding;

// ════════════════════════════════════════════════════════════  
   // Hot search tab selected listener  
   // ════════════════════════════════════════════════════════════  
public final class HotSearchTabSelectListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {  
	public final int kind;
	/**
	 * Typed as KeyEvent.Callback so that one field can hold any of the three owners. Each branch
	 * casts it, so a target that does not match kind throws ClassCastException on the first
	 * selection.
	 */
	public final KeyEvent.Callback target;  
	  
	public HotSearchTabSelectListener(KeyEvent.Callback target, int val) {  
	this.kind = val;
	this.target = target;  
	}  
	  
	@Override  
	public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {  
	switch (kind) {  
	case 0: {  
	HotSearchActivity owner = (HotSearchActivity) target;  
	HotSearchActivity.setPosition(owner, tab.getPosition());  
	owner.binding.srl.autoRefresh();  
	break;  
	}  
	case 1: ((ViewPager) target).setCurrentItem(tab.getPosition()); break;  
	default: ((ViewPager2) target).setCurrentItem(tab.getPosition(), true); break;  
	}  
	}  

	@Override
	public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
	}

	@Override
	public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
	}
}
