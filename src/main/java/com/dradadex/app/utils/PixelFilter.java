/*
 * Visitor that combines each visited pixel with the pixel at the same place in a second bitmap. It
 * stores the result in a shared array. The caller fixes mode, width and the array before the walk
 * and reads the array after it.
 */
package com.dradadex.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import BitmapTools.ImageUtils;

/**
 * The pixel steps of the hidden picture, each writing into pixels at y * width + x. Mode 0: the
 * sum of the grey of this pixel and of the other bitmap's (the opacity of the result, as grey);
 * mode 1: this pixel's colour with the other bitmap's alpha; mode 2: the other bitmap's grey
 * divided by this pixel's opacity (red channel), which restores it over black.
 */
public final class PixelFilter implements ImageUtils.PixelVisitor {
    public final Bitmap other;
    public final int[] pixels;
    public final int width;
    public final int mode;

    public PixelFilter(Bitmap other, int[] pixels, int width, int mode) {
        this.other = other;
        this.pixels = pixels;
        this.width = width;
        this.mode = mode;
    }

    @Override
    public void visit(int x, int y, int color) {
        int second = other.getPixel(x, y);
        int out;
        switch (mode) {
            case 0: {
                // Clamped at 255: red 200 plus red 100 gives 255, not 300.
                int sum = Math.min(255, Color.red(color) + Color.red(second));
                out = Color.argb(255, sum, sum, sum);
                break;
            }
            case 1:
                out = Color.argb(Color.alpha(second), Color.red(color), Color.green(color), Color.blue(color));
                break;
            default: {
                int alpha = Color.red(color);
                // Example: second red 64 over alpha 128 gives 64*255/128 = 127; alpha 0 yields
                // black instead of dividing by zero.
                int grey = alpha == 0 ? 0 : Math.min(255, Color.red(second) * 255 / alpha);
                out = Color.argb(255, grey, grey, grey);
                break;
            }
        }
        // pixels needs at least width times height entries, and other must cover every visited
        // coordinate, or this access throws.
        pixels[y * width + x] = out;
    }
}
