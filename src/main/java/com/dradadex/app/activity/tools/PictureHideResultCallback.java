/*
 * Receives an activity result for PictureHideActivity and passes it, cast to a Uri, to
 * onCoverPicked for mode 0 or to onSourcePicked otherwise.
 */
package com.dradadex.app.activity.tools;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class PictureHideResultCallback implements ActivityResultCallback {
    public final int mode;
    public final PictureHideActivity activity;

    public PictureHideResultCallback(PictureHideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (mode) {
            case 0:
                PictureHideActivity.onCoverPicked(this.activity, (Uri) obj);
                break;
            default:
                PictureHideActivity.onSourcePicked(this.activity, (Uri) obj);
                break;
        }
    }
}
