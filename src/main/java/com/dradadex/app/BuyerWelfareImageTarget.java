/*
 * Receives a bitmap from a Glide load and routes it by mode. Modes 0 and 1 put it on the img view
 * of the buyer welfare activity reached through the owner, and any other mode passes it to
 * MediaService.updateCover for the playlist service. The start, failure and clear callbacks do
 * nothing, so a failed load leaves the view untouched.
 */
package com.dradadex.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dradadex.xk.databinding.ActivityBuyerWeifareBinding;
import com.dradadex.xk.music.notification.LoadPlaylistCallback;
import com.dradadex.xk.music.notification.MediaService;
import com.dradadex.app.utils.ResponseReader;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * CustomTarget is used without a type argument, so onResourceReady gets an Object, and each branch
 * casts it to Bitmap; a request that loads anything else would throw ClassCastException.
 */
public final class BuyerWelfareImageTarget extends CustomTarget {
    public final int mode;
    /**
     * The owner is cast to ResponseCallback in modes 0 and 1 and to LoadPlaylistCallback in any
     * other mode, so callers must pass the subtype that matches the mode.
     */
    public final ResponseReader owner;

    public BuyerWelfareImageTarget(ResponseReader owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void onLoadCleared(Drawable drawable) {}

    public final void onLoadFailed(Drawable drawable) {}

    private final void onResourceCleared(Drawable drawable) {}

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, Transition resourceTransition) {
        // Modes 0 and 1 run identical code. Any other value, including negatives, goes to the
        // media service.
        switch (mode) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                ((ActivityBuyerWeifareBinding) ((BuyerWeifareActivity) ((ResponseCallback) this.owner).target).binding).img.setImageBitmap(bitmap);
                return;
            case 1:
                Bitmap bitmap2 = (Bitmap) obj;
                ((ActivityBuyerWeifareBinding) ((BuyerWeifareActivity) ((ResponseCallback) this.owner).target).binding).img.setImageBitmap(bitmap2);
                return;
            default:
                MediaService.updateCover(((LoadPlaylistCallback) this.owner).service, (Bitmap) obj);
                return;
        }
    }
}
