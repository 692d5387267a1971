/*
 * Runs one of two save steps for the picture hide screen, chosen by kind. Kind 0 starts a new
 * thread that runs this class with kind 1 and the same bitmap. It then calls the activity's
 * beginSave and finishSave hooks and turns loading off without waiting for the write. Any other
 * kind writes the bitmap under a path built from decoded pieces and the app name, with the current
 * time in the file name. On success it asks the media scanner to index the file.
 */
package com.dradadex.app.activity.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.dradadex.sdlypro.R;
import com.dradadex.app.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

// ════════════════════════════════════════════════════════════  
   // Picture save runnables  
   // ════════════════════════════════════════════════════════════  
   /**  
    * Save task supporting both picture-hide save and bitmap-write modes 
    */  
public final class PictureSaveTask implements Runnable {  
	public final int kind;
	public final ImageProcessThread outer;  
	public final Bitmap bitmap;  
	  
	public PictureSaveTask(ImageProcessThread outer, Bitmap bitmap, int val) {  
	this.kind = val;
	this.outer = outer;  
	this.bitmap = bitmap;  
	}  
	  
	@Override  
	public final void run() {  
	switch (kind) {  
	  
	case 0: {  
	// The copy gets kind 1, so it takes the default branch and never starts another thread.
	new Thread(new PictureSaveTask(outer, bitmap, 1)).start();  
	PictureHideActivity activity = (PictureHideActivity) outer.payload;  
	PictureHideActivity.beginSave(activity);  
	PictureHideActivity.finishSave(activity);  
	PictureHideActivity.setLoading(activity, false);  
	break;  
	}  
	default: {  
	ImageProcessThread owner = outer;  
	PictureHideActivity activity = (PictureHideActivity) owner.payload;  
	Context context = activity.context;  
	// The file name puts the current time, formatted with a pattern returned by decryptString,
	// between a decoded prefix and a decoded suffix.
	String fp = AppUtils.saveBitmap(bitmap,  
	ImageProcessThread.decryptString("37") + activity.context.getString(R.string.app_name) + ImageProcessThread.decryptString("37d461186a6d0a786c3783"),  
	ImageProcessThread.decryptString("51361e14105a") + new SimpleDateFormat(ImageProcessThread.decryptString("5012775212524c12")).format(new Date()) + ImageProcessThread.decryptString("364c0c1b"));  
	if (fp != null) {  
	// The scan listener receives owner and the path, and runs once the media scanner has finished
	// with the file.
	MediaScannerConnection.scanFile(activity, new String[]{fp}, null, new com.dradadex.app.ScanCompletionListener(owner, fp, 6));  
	} else {  
	AppUtils.loadingDialog.dismiss();  
	// When started by kind 0, this branch runs off the UI thread, so the follow-up task is posted
	// with runOnUiThread.
	activity.runOnUiThread(new androidx.constraintlayout.helper.widget.TaskDispatcher(17, owner));  
	}  
	break;  
	}  
	}  
	}  
}
