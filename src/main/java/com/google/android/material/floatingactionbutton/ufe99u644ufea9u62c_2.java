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
public final class ufe99u644ufea9u62c_2 {
    public final int kind;
    /** kind 21: the context. */
    public final Object ﺙلﺩج;
    public final Object second;
    public final Object third;
    /** Active resources that the collector has cleared arrive here. */
    public final ReferenceQueue<Object> ﻝجﻭق = new ReferenceQueue<>();

    public ufe99u644ufea9u62c_2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.ﺙلﺩج = first;
        this.second = second;
        this.third = third;
    }

    // --- kind 21 ---

    /** Blurs the bitmap with the options and shows the result in the image view. */
    public void سخﺫﺽ(ImageView target) {
        Bitmap source = (Bitmap) second;
        BlurOptions options = (BlurOptions) third;
        options.width = source.getWidth();
        options.height = source.getHeight();
        Context context = target.getContext();
        target.setImageDrawable(new BitmapDrawable(((Context) ﺙلﺩج).getResources(), blur(context, source, options)));
    }

    private static Bitmap blur(Context context, Bitmap source, BlurOptions options) {
        int width = options.width / options.sampling;
        int height = options.height / options.sampling;
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / options.sampling, 1f / options.sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(options.color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0f, 0f, paint);
        try {
            bitmap = com.bumptech.glide.ufe99u644ufea9u62c_2.سيقﻉ(context, bitmap, options.radius);
        } catch (RuntimeException | LinkageError e) {
            boxBlur(bitmap, options.radius);
        }
        if (options.sampling == 1) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, options.width, options.height, true);
        bitmap.recycle();
        return scaled;
    }

    /** Blurs in place on the CPU: three passes of a horizontal and a vertical box blur. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pixels, buffer, w, h, radius, 1, w);
            boxPass(buffer, pixels, h, w, radius, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** One box-blur pass along lines of length n (step apart), lineStep between lines. */
    private static void boxPass(int[] in, int[] out, int n, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + Math.min(Math.max(i, 0), n - 1) * step];
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int i = 0; i < n; i++) {
                out[base + i * step] = (a / window) << 24 | (red / window) << 16 | (g / window) << 8 | (b / window);
                int add = in[base + Math.min(i + r + 1, n - 1) * step];
                int sub = in[base + Math.max(i - r, 0) * step];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }

    // --- active resources ---

    /** Forgets a cleared reference. */
    public synchronized void ﺝﺏﺩﺡ(ResourceReference reference) {
        reference.clear();
    }
}
