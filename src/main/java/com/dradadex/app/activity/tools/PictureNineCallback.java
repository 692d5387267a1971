/*
 * Serves PictureNineActivity in two roles. As an activity-result callback it casts the result to
 * the picked image Uri, and as an RxJava Consumer it casts the consumed value to a Throwable for
 * the error handler.
 */
package com.dradadex.app.activity.tools;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class PictureNineCallback implements io.reactivex.rxjava3.functions.Consumer, ActivityResultCallback {
    public final PictureNineActivity activity;

    public PictureNineCallback(PictureNineActivity pictureNineActivity) {
        this.activity = pictureNineActivity;
    }

    @Override
    public void onActivityResult(Object object) {
        PictureNineActivity.onImagePicked(activity, (Uri) object);
    }

    @Override
    public void accept(Object object) {
        PictureNineActivity.onError(activity, (Throwable) object);
    }
}
