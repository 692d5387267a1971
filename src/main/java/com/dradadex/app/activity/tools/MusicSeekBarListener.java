/*
 * Ties slider dragging to playback for four players. For the KG, Netease and QQ activities, touch
 * start clears a tracking flag. Touch end seeks that activity's player to the slider value and
 * then sets the flag again. For the shared player, touch start does nothing and touch end seeks
 * through the notification handler's media controller. Every branch casts outer to the type that
 * its kind implies.
 */
package com.dradadex.app.activity.tools;

import com.google.android.material.slider.Slider;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.activity.MusicActivity$2;
import com.dradadex.xk.music.notification.MusicNotificationHandler;

// ════════════════════════════════════════════════════════════  
   // Seek bar touch listener for the music players  
   // ════════════════════════════════════════════════════════════  
public final class MusicSeekBarListener implements Slider.OnSliderTouchListener {  
	/**
	 * 0 to 2 select the KG, Netease and QQ activities. Any other value expects a
	 * MusicActivity$2 for the shared player.
	 */
	public final int kind;
	public final Object outer;  
	  
	public MusicSeekBarListener(int val, Object outer) {  
	this.kind = val;
	this.outer = outer;  
	}  
	  
	@Override  
	public final void onStartTrackingTouch(Slider slider) {  
	switch (kind) {  
	case 0: MusicKgActivity.setTracking((MusicKgActivity) outer, false); break;  
	case 1: MusicNeteaseActivity.setTracking((MusicNeteaseActivity) outer, false); break;  
	case 2: MusicQqActivity.setTracking((MusicQqActivity) outer, false); break;  
	// The shared player takes no action when a drag starts.
	default: break;  
	}  
	}  
	  
	@Override  
	public final void onStopTrackingTouch(Slider slider) {  
	switch (kind) {  
	  
	case 0: {  
	MusicKgActivity owner = (MusicKgActivity) outer;  
	// getValue returns a float, and the int cast truncates it, so a value of 12345.9 seeks to
	// 12345.
	MusicKgActivity.getPlayer(owner).seekTo((int) ((Slider) slider).getValue());  
	// Restores the flag that onStartTrackingTouch cleared, and does so only after the seek has
	// been issued.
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
	MusicActivity$2 owner = (MusicActivity$2) outer;  
	// The this$0 field of the MusicActivity$2 instance holds the MusicActivity that owns the
	// playing state.
	MusicActivity innerOwner = owner.this$0;  
	// Seeks only at the end of a drag by the user, which SeekChangeListener marks.
	if (MusicActivity.isPlaying(innerOwner)) {  
	android.support.v4.media.session.MediaControllerCompat.TransportControls tc =  
	MusicNotificationHandler.getInstance().mediaController.getTransportControls();  
	// The float is cast to int and then widened to long, so values above Integer.MAX_VALUE
	// saturate at that limit.
	long position = (int) ((Slider) slider).getValue();  
	tc.seekTo(position);  
	// Cleared after the seek, so the next touch end seeks only after isPlaying has become true
	// again.
	MusicActivity.setPlaying(innerOwner, false);  
	}  
	break;  
	}  
	}  
	}  
}
