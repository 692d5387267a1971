/*
 * Applies a color chosen in the color picker dialog to one of three picture screens, selected by
 * kind. Kind 0 is the color maker, 1 is the text screen and any other value is the watermark
 * screen. Each branch stores the color on its activity and paints a preview view. The maker also
 * builds a new bitmap filled with the color, and the watermark screen calls updateWatermark.
 * Dismissing the dialog changes nothing.
 */
package com.dradadex.app.activity.tools;

import android.graphics.Bitmap;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureColorMakeBinding;
import com.dradadex.xk.databinding.ActivityPictureTextBinding;
import com.dradadex.xk.databinding.ActivityPictureWaterBinding;

// ════════════════════════════════════════════════════════════  
   // Picture colour picker dialog listener  
   // ════════════════════════════════════════════════════════════  
public final class PictureColorPickerListener implements ColorPickerDialogListener {  
	public final int kind;
	/**
	 * Cast in each branch to the activity type that kind names; a mismatch throws
	 * ClassCastException when the first color is chosen.
	 */
	public final BaseActivity activity;  
	  
	public PictureColorPickerListener(BaseActivity activity, int val) {  
	this.kind = val;
	this.activity = activity;  
	}  
	  
	// No-op dismiss handlers
	private final void ignoreDismiss(int id) {}  
	  
	private final void skipDismiss(int id) {}  
	  
	private final void noOpDismiss(int id) {}  
	  
	@Override  
	public final void onColorSelected(int id, int color) {  
	switch (kind) {  
	case 0: {  
	PictureColorMakeActivity owner = (PictureColorMakeActivity) activity;  
	PictureColorMakeActivity.setColor(owner, color);  
	owner.binding.color.setBackgroundColor(color);  
		// The two seekbar values set the width and height. A progress of 0 is raised to 1,
		// because createBitmap needs sizes above zero.
		PictureColorMakeActivity.setBitmap(owner, Bitmap.createBitmap(Math.max(1, owner.binding.seekbar1.getProgress()), Math.max(1, owner.binding.seekbar2.getProgress()), Bitmap.Config.ARGB_8888));  
	// Fills every pixel of the bitmap just stored, read back through getBitmap. For example,
	// seekbars at 0 and 50 give a 1 by 50 bitmap that is entirely the chosen color.
	PictureColorMakeActivity.getBitmap(owner).eraseColor(color);  
	owner.binding.img.setImageBitmap(PictureColorMakeActivity.getBitmap(owner));  
	break;  
	}  
	case 1: {  
	PictureTextActivity owner = (PictureTextActivity) activity;  
	PictureTextActivity.setColor(owner, color);  
	owner.binding.ys1.setBackgroundColor(color);  
	break;  
	}  
	default: {  
	PictureWaterActivity owner = (PictureWaterActivity) activity;  
	PictureWaterActivity.setColor(owner, color);  
	owner.binding.color.setBackgroundColor(color);  
		// Called after setColor, so the activity already holds the new color when updateWatermark
		// runs.
		PictureWaterActivity.updateWatermark(owner);  
	break;  
	}  
	}  
	}  
	  
	@Override  
	public final void onDialogDismissed(int id) {  
	switch (kind) {  
	case 0: break;  
	case 1: break;  
	default: break;  
	}  
	}  
}
