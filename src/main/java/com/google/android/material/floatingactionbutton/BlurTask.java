/*
 * Record of a kind number and three untyped values, whose meaning depends on the kind. For kind
 * 21, blurInto() treats them as a context, a source bitmap and blur options. It scales the bitmap
 * down by the sampling factor, tints it, blurs it and scales it back up. The result is set on an
 * image view. The object also carries a reference queue and a synchronized method that clears a
 * resource reference.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.ReferenceQueue;

import blur.BlurOptions;
import cache.ResourceReference;

/**
 * kind 21: blurs a bitmap into an image view (context, bitmap, options); it also takes the cleared
 * references of active resources.
 */
public final class BlurTask {
    public final int kind;
    /** kind 21: the context. */
    public final Object first;
    public final Object second;
    public final Object third;
    /** Active resources that the collector has cleared arrive here. */
    public final ReferenceQueue<Object> clearedReferences = new ReferenceQueue<>();

    public BlurTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // --- kind 21 ---

    /** Blurs the bitmap with the options and shows the result in the image view. */
    public void blurInto(ImageView target) {
        // The casts assume kind 21; values of any other kind fail here with a ClassCastException.
        Bitmap source = (Bitmap) second;
        BlurOptions options = (BlurOptions) third;
        // Writes the source size into the shared options object, which blur() then reads as the
        // output size.
        options.width = source.getWidth();
        options.height = source.getHeight();
        Context context = target.getContext();
        // The drawable's resources come from the stored context, while the blur itself uses the
        // image view's context.
        target.setImageDrawable(new BitmapDrawable(((Context) first).getResources(), blur(context, source, options)));
    }

    private static Bitmap blur(Context context, Bitmap source, BlurOptions options) {
        // Example: 400x300 with sampling 4 gives 100x75. A 3x3 source with sampling 4 gives 0 by
        // integer division, and blur() returns null.
        int width = options.width / options.sampling;
        int height = options.height / options.sampling;
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the full-size source into the small bitmap; filtering smooths the downscaled
        // pixels.
        canvas.scale(1f / options.sampling, 1f / options.sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP paints the colour over the image only where it is not transparent.
        paint.setColorFilter(new PorterDuffColorFilter(options.color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0f, 0f, paint);
        bitmap = com.bumptech.glide.MiscUtils.blur(context, bitmap, options.radius);
        // With sampling 1 the bitmap is already full size, so no rescale is needed.
        if (options.sampling == 1) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, options.width, options.height, true);
        // The small intermediate bitmap is no longer needed once scaled back up.
        bitmap.recycle();
        return scaled;
    }

    // --- active resources ---

    /** Forgets a cleared reference. */
    public synchronized void forget(ResourceReference reference) {
        reference.clear();
    }
}
