/*
 * Receives the completion callback of a media scan and hands it to one of several screens, chosen
 * by an integer index fixed at construction. The host object is cast to the class matching that
 * index, so a caller must pass a host whose class agrees with the index or the cast throws
 * ClassCastException. Most cases call a static handler on the host class with the saved path, the
 * scanned path and the content Uri. Index 6 instead sends a broadcast with the Uri and posts
 * follow-up work to the UI thread.
 */
package com.dradadex.app;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.constraintlayout.motion.widget.PostedAction;

import com.dradadex.app.activity.tools.ExtractAudioActivity;
import com.dradadex.app.activity.tools.IconSearchActivity;
import com.dradadex.app.activity.tools.ImageProcessThread;
import com.dradadex.app.activity.tools.PictureBlurActivity;
import com.dradadex.app.activity.tools.PictureColorMakeActivity;
import com.dradadex.app.activity.tools.PictureGreyActivity;
import com.dradadex.app.activity.tools.PictureHideActivity;
import com.dradadex.app.activity.tools.PictureSketchActivity;
import com.dradadex.app.activity.tools.PictureWaterActivity;
import com.dradadex.app.utils.AppUtils;

// Forwards a finished media scan to the host selected by actionIndex.
public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Picks the target: 0 to 7 map to specific screens, and any other value, negative or above 7,
     * falls through to the PictureWaterActivity handler.
     */
    public final int actionIndex;
    /**
     * Held untyped; its runtime class must match actionIndex.
     */
    public final Object host;
    /**
     * Path captured when the listener was built, passed along beside the path the scanner reports.
     */
    public final String savedPath;

    public ScanCompletionListener(Object host, String savedPath, int actionIndex) {
        this.actionIndex = actionIndex;
        this.host = host;
        this.savedPath = savedPath;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        switch (this.actionIndex) {
            case 0:
                BuyerWeifareActivity.onImageScanned((BuyerWeifareActivity) this.host, this.savedPath, scannedPath, uri);
                return;
            case 1:
                ExtractAudioActivity.onExtractDone((ExtractAudioActivity) this.host, this.savedPath, scannedPath, uri);
                return;
            case 2:
                IconSearchActivity.onIconImageSaved((IconSearchActivity) this.host, this.savedPath, scannedPath, uri);
                return;
            case 3:
                PictureBlurActivity.onImageSaved((PictureBlurActivity) this.host, this.savedPath, scannedPath, uri);
                return;
            case 4:
                PictureColorMakeActivity.onColorImageSaved((PictureColorMakeActivity) this.host, this.savedPath, scannedPath, uri);
                return;
            case 5:
                PictureGreyActivity.onGreyImageSaved((PictureGreyActivity) this.host, this.savedPath, scannedPath, uri);
                return;
            case 6:
                ImageProcessThread processThread = (ImageProcessThread) this.host;
                // Here the host is an ImageProcessThread rather than an activity; the intent's
                // action comes from ImageProcessThread.decryptString and its data is the scanned
                // Uri.
                Intent intent = new Intent(ImageProcessThread.decryptString("791d18040f141f58551508031908485d10050f141352711a131f1a0c1e02101d1219051f1e02101d030b1d171b"));
                intent.setData(uri);
                // The screen itself is held in the thread's payload field and must be a
                // PictureHideActivity.
                PictureHideActivity activity = (PictureHideActivity) processThread.payload;
                activity.context.sendBroadcast(intent);
                // The shared loading dialog is closed before the remaining work is queued.
                AppUtils.loadingDialog.dismiss();
                // PostedAction with code 21 carries the thread and the saved path into
                // runOnUiThread.
                activity.runOnUiThread(new PostedAction(21,
                        processThread, this.savedPath));
                return;
            case 7:
                PictureSketchActivity.onSaved((PictureSketchActivity) this.host, this.savedPath, scannedPath, uri);
                return;
            default:
                // Reached for every index not matched above.
                PictureWaterActivity.onImageSaved((PictureWaterActivity) this.host, this.savedPath, scannedPath, uri);
                return;
        }
    }
}
