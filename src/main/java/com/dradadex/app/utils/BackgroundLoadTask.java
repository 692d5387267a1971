package com.dradadex.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BackgroundLoadTask implements SixIntCallback {
   public final int mode;
   public final Bitmap bitmap;
   public final int[] pixels;
   public final int width;

   /**
    * The pixel array is written in row-major order with stride w, so it must hold at least width
    * times height entries.
    */
   public BackgroundLoadTask(Bitmap b, int[] p, int w, int mode) {
      this.mode = mode;
      this.bitmap = b;
      this.pixels = p;
      this.width = w;
   }

   @Override
   public final void onValues(int x, int y, int index, int red, int green, int blue) {
      switch(mode) {
      case 0: {
         // Adds the given colour to the pixel, clamped to 255
         int pixel = bitmap.getPixel(x, y);
         int newRed = red + Color.red(pixel);
         int newGreen = green + Color.green(pixel);
         int newBlue = blue + Color.blue(pixel);
         // Clamping keeps each channel in 0 to 255, for example 200 plus 100 gives 255 rather than
         // 300.
         newRed = newRed > 255?255:newRed;
         newGreen = newGreen > 255?255:newGreen;
         newBlue = newBlue > 255?255:newBlue;
         pixels[y * width + x] = Color.argb(255, newRed, newGreen, newBlue);
         return;
      }
      case 1: {
         // Keeps the pixel's alpha and replaces its colour
         int alpha = Color.alpha(bitmap.getPixel(x, y));
         // Only the alpha channel comes from the bitmap; the colour channels come from the
         // arguments.
         pixels[y * width + x] = Color.argb(alpha, red, green, blue);
         return;
      }
      default: {
         int pixel = bitmap.getPixel(x, y);
         int pixelRed = Color.red(pixel);
         int pixelGreen = Color.green(pixel);
         int pixelBlue = Color.blue(pixel);
         // This equals 255 times the pixel channel divided by the argument channel, for example
         // pixel 100 and argument 200 give 127. The float result is cast to int and clamped to 255.
         pixels[y * width + x] = Color.argb(255, Math.min(255, (int)(255.0F / ((float)red / pixelRed))), Math.min(255, (int)(255.0F / ((float)green / pixelGreen))), Math.min(255, (int)(255.0F / ((float)blue / pixelBlue))));
         return;
      }
      }
   }
}
