/*
 * Binds a PictureColorActivity to a CacheStats record. The record's fields start at size 2, hits
 * 260, misses 0 and lastAccess 0.
 */
package com.dradadex.app.activity.tools;

/** Preset values bound to a {@link PictureColorActivity}. */  
public final class PictureColorSettings extends com.dradadex.app.utils.CacheStats {  
	public final PictureColorActivity activity;  
	  
	public PictureColorSettings(PictureColorActivity activity) {  
	this.activity = activity;  
	this.size = 2;  
	this.hits = 260;  
	this.misses = 0;  
	this.lastAccess = 0L;  
	}  
}
