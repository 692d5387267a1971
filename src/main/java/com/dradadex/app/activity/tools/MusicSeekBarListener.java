package com.dradadex.app.activity.tools;

import com.google.android.material.slider.Slider;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.notification.MusicNotificationHandler;

// ════════════════════════════════════════════════════════════  
   // Seek bar touch listener for the music players  
   // ════════════════════════════════════════════════════════════  
public final class MusicSeekBarListener implements com.google.android.material.slider.ufeafufeb5u62aufedd {  
	/**
	 * 0 to 2 select the KG, Netease and QQ activities. Any other value expects a
	 * MusicHost.ActivityHolder for the shared player.
	 */
	public final int kind;
	public final Object outer;  
	  
	public MusicSeekBarListener(int val, Object outer) {  
	this.kind = val;
	this.outer = outer;  
	}  
	  
	@Override  
	public final void ﻝبـق(com.google.android.material.slider.ufe99u644ufea9u62c_2 slider) {  
	switch (kind) {  
	// This callback only clears tracking. The seek itself happens in the other callback, so
	// position updates stay paused while the user drags.
	case 0: MusicKgActivity.setTracking((MusicKgActivity) outer, false); break;  
	case 1: MusicNeteaseActivity.setTracking((MusicNeteaseActivity) outer, false); break;  
	case 2: MusicQqActivity.setTracking((MusicQqActivity) outer, false); break;  
	default: break;  
	}  
	}  
	  
	@Override  
	public final void ﺯﺵتﻝ(com.google.android.material.slider.ufe99u644ufea9u62c_2 slider) {  
	switch (kind) {  
	  
	case 0: {  
	MusicKgActivity owner = (MusicKgActivity) outer;  
	// The slider value is a float that is cut down to an int before the seek, so fractional
	// positions are dropped. For example, 1234.9 seeks to 1234.
	MusicKgActivity.getPlayer(owner).seekTo((int) ((Slider) slider).getValue());  
	// Tracking is set again after the seek, so progress updates resume from the new position.
	MusicKgActivity.setTracking(owner, true);  
	break;  
	}  
	case 1: {  
	MusicNeteaseActivity owner = (MusicNeteaseActivity) outer;  
	MusicNeteaseActivity.getPlayer(owner).seekTo((int) ((Slider) slider).getValue());  
	MusicNeteaseActivity.setTracking(owner, true);  
	break;  
	}  
	case 2: {  
	MusicQqActivity owner = (MusicQqActivity) outer;  
	MusicQqActivity.getPlayer(owner).seekTo((int) ((Slider) slider).getValue());  
	MusicQqActivity.setTracking(owner, true);  
	break;  
	}  
	default: {  
	MusicHost.ActivityHolder owner = (MusicHost.ActivityHolder) outer;  
	MusicActivity innerOwner = owner.activity;  
	// The shared player only seeks while it is playing. When it is paused, releasing the slider
	// has no effect.
	if (MusicActivity.isPlaying(innerOwner)) {  
	android.support.v4.media.session.ufeafu643u639u636_2 tc =  
	((android.support.v4.media.session.ufed5ufe8fufeadufe8e_2) MusicNotificationHandler.getInstance().mediaController).ﺯﺵتﻝ();  
	// The value is cut to int first and then widened to long. Values above Integer.MAX_VALUE would
	// not survive this.
	long position = (int) ((Slider) slider).getValue();  
	tc.ﻝبـق.seekTo(position);  
	MusicActivity.setPlaying(innerOwner, false);  
	}  
	break;  
	}  
	}  
	}  
}
