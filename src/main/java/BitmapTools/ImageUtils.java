/*
 * Static bitmap helpers. scale makes a mutable ARGB_8888 copy at a new size, isValid rejects null,
 * recycled or empty bitmaps, and adjustLevels remaps grey values in place. forEachPixel hands
 * every pixel to a visitor. adjustLevels and forEachPixel both read the whole bitmap into one int
 * array, so their memory use grows with width times height.
 */
package BitmapTools;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Pixel helpers of the hidden-picture maker (ImageProcessThread). */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** Told each pixel of a bitmap, row by row. */
    public interface PixelVisitor {
        void visit(int x, int y, int color);
    }

    /** Told how far the work has got, from 0 to 1. */
    public interface ProgressCallback {
        void onProgress(float progress);
    }

    /** A new bitmap of the given size, drawn from the source. */
    public static Bitmap scale(Bitmap source, int width, int height) {
        // The copy makes the result mutable, which adjustLevels needs before it can call
        // setPixels; the scaled intermediate is not recycled here.
        return Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
    }

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static void reportProgress(ProgressCallback callback, float progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    /**
     * Squeezes a grey bitmap into the upper half of the grey scale (bright: 128..255) or the lower
     * half (dark: 0..127), in place.
     */
    public static void adjustLevels(Bitmap bitmap, boolean bright) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Only the red channel is read, so the input should already be grey. For example, red
            // 200 becomes 100 when dark or 228 when bright, and red 255 becomes 127 or 255.
            int grey = Color.red(pixels[i]) / 2 + (bright ? 128 : 0);
            pixels[i] = Color.argb(Color.alpha(pixels[i]), grey, grey, grey);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static void forEachPixel(Bitmap bitmap, PixelVisitor visitor) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: pixel (x, y) is at y * width + x, which matches the stride of
                // width passed to getPixels.
                visitor.visit(x, y, pixels[y * width + x]);
            }
        }
    }
}
