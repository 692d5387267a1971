/*
 * Glide transformation that ignores the pool and the requested size and returns a new ARGB_8888
 * bitmap the size of the source. sketch turns each pixel into luma grey and box-blurs the inverted
 * grey with radius 6. It then divides the grey by the inverse of that blur, keeping the source
 * alpha. equals, hashCode and the disk cache key depend only on the class and ID, so all instances
 * share cache entries.
 */
package com.dradadex.app.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The pencil-sketch transformation of the sketch screen: grey, then a colour dodge of the grey
 * picture with its blurred negative, which leaves the edges as pencil strokes.
 */
public final class SketchTransformation extends BitmapTransformation {
    /**
     * Feeds both hashCode and the disk cache key; changing it makes earlier cached results
     * unreachable.
     */
    private static final String ID = "ufeabu639u64aufeb5.ufeddu628u640u642_2.sketch";
    private static final int RADIUS = 6;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight play no part; the result keeps the source's dimensions.
        return sketch(toTransform);
    }

    public static Bitmap sketch(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        int[] negative = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Integer luma with weights 299, 587 and 114 out of 1000; white gives 255 and black 0.
            int g = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
            grey[i] = g;
            negative[i] = 255 - g;
        }
        int[] blurred = boxBlur(negative, width, height, RADIUS);
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int b = blurred[i];
            // Colour dodge v = grey*255/(255-b): grey 100 with blur 155 gives 100*255/100 = 255,
            // and blur 255 would divide by zero, so it maps straight to white.
            int v = b >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - b));
            // Keeps the source alpha byte and writes v into all three colour channels.
            out[i] = (pixels[i] & 0xff000000) | (v << 16) | (v << 8) | v;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    /** A box blur of one channel, run along the rows and then the columns. */
    static int[] boxBlur(int[] values, int width, int height, int radius) {
        int[] rows = new int[values.length];
        for (int y = 0; y < height; y++) {
            int sum = 0;
            int count = 0;
            // x starts at -radius, so the window already holds radius+1 values when the first
            // output is written at x = 0.
            for (int x = -radius; x < width; x++) {
                int add = x + radius;
                if (add < width) {
                    sum += values[y * width + add];
                    count++;
                }
                // Removes the value leaving the window; count shrinks near edges so each output
                // averages only real pixels, for example 7 values at the first pixel and 13 inside
                // with radius 6.
                int drop = x - radius - 1;
                if (drop >= 0) {
                    sum -= values[y * width + drop];
                    count--;
                }
                if (x >= 0) {
                    rows[y * width + x] = sum / count;
                }
            }
        }
        int[] out = new int[values.length];
        // The same sliding window runs down each column over the row results, giving the average
        // of a (2r+1) square in the interior.
        for (int x = 0; x < width; x++) {
            int sum = 0;
            int count = 0;
            for (int y = -radius; y < height; y++) {
                int add = y + radius;
                if (add < height) {
                    sum += rows[add * width + x];
                    count++;
                }
                int drop = y - radius - 1;
                if (drop >= 0) {
                    sum -= rows[drop * width + x];
                    count--;
                }
                if (y >= 0) {
                    out[y * width + x] = sum / count;
                }
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other, in line with the constant hashCode, so Glide treats
        // them as one transformation.
        return o instanceof SketchTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
