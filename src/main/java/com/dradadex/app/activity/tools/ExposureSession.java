/*
 * Shows or reports the result of a picture job on the UI thread. With a bitmap it puts the picture
 * in the result view and hands it to PictureSaveTask. With none it ends the processing state
 * first, so the screen is not left waiting behind the error.
 */
package com.dradadex.app.activity.tools;

import android.graphics.Bitmap;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityPictureHideBinding;

import message.MessageDialog;

/**
 * Runs on the UI thread when ImageProcessThread is done (kind 0): shows the hidden picture and
 * saves it, or tells that the two pictures could not be read.
 */
public final class ExposureSession implements Runnable {
    public final ImageProcessThread thread;
    public final Bitmap bitmap;
    public final int kind;

    public ExposureSession(ImageProcessThread thread, Bitmap bitmap, int kind) {
        this.thread = thread;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The job's payload must be the PictureHideActivity that started it; any other object
        // makes this cast throw.
        PictureHideActivity activity = (PictureHideActivity) thread.payload;
        if (bitmap == null) {
            PictureHideActivity.setProcessing(activity, false);
            MessageDialog.error(activity.context, activity.getString(R.string.tools_no_picture)).show();
            return;
        }
        activity.binding.result.setImageBitmap(bitmap);
        // run() is called directly, so saving starts on this thread and not on a new one.
        new PictureSaveTask(thread, bitmap, 0).run();
    }
}
