/*
 * Glide bitmap target that shows the loaded bitmap in the activity's imageBack view.
 */
package com.dradadex.xk.music.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.dradadex.xk.databinding.ActivityMusicBinding;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class MusicActivity$2$1_ extends BitmapImageViewTarget {
    public final MusicActivity$2 this$1;

    public MusicActivity$2$1_(MusicActivity$2 callback, AppCompatImageView imageView) {
        super(imageView);
        this.this$1 = callback;
    }

    /**
     * Writes through the activity's binding rather than the view given to the constructor; in
     * MusicActivity$2 both are imageBack.
     */
    @Override
    public void setResource(Bitmap bitmap) {
        ((ActivityMusicBinding) this.this$1.this$0.binding).imageBack.setImageBitmap(bitmap);
    }
}
