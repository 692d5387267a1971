/*
 * Builds a text mosaic of an image on its own thread. It decodes sourceFile, fills a canvas with
 * color, and for each blockSize square of the source draws one character of text in that square's
 * average colour, cycling through the text. The image is encoded as PNG and written to outputFile.
 * handler then gets message what 1, carrying the PNG bytes, or null if writing failed. Every
 * public field must be set before start(), blockSize must be positive and text non-empty. A file
 * that cannot be decoded makes run throw instead of posting a message.
 */
package com.dradadex.app.activity.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class MosaicSaveThread extends Thread {
    /**
     * Characters drawn one per block in row order, wrapping back to the first after the last.
     */
    public String text;
    public int color;
    public File outputFile;
    public Handler handler;
    public File sourceFile;
    /**
     * Edge length of each square in pixels, also used as the text size so a glyph roughly fills
     * its block.
     */
    public int blockSize;

    @Override
    public final void run() {
        // decodeFile returns null for a missing or unreadable image, which leads to the exception
        // in the else branch.
        Bitmap sourceBitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
        int colorValue = color;

        if (sourceBitmap != null) {
            int originalWidth = sourceBitmap.getWidth();
            int originalHeight = sourceBitmap.getHeight();

            // Rounds each side down to a multiple of blockSize, e.g. width 1005 with blockSize 10
            // gives 1000; blocks starting past the new edge are still drawn but fall outside the
            // canvas. A side shorter than blockSize is kept as is.
            int newWidth = sourceBitmap.getWidth() % blockSize == 0 || sourceBitmap.getWidth() < blockSize ? sourceBitmap.getWidth() : sourceBitmap.getWidth() / blockSize * blockSize;
            int newHeight = sourceBitmap.getHeight() % blockSize == 0 || sourceBitmap.getHeight() < blockSize ? sourceBitmap.getHeight() : sourceBitmap.getHeight() / blockSize * blockSize;

            Bitmap resultBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            // Filling the whole canvas first means the gaps around each glyph show the background
            // colour.
            canvas.drawColor(colorValue);

            int textIndex = 0;

            //纵向有多少马赛克
            for (int y = 0; y < originalHeight; y += blockSize) {
                //横向有多少马赛克
                for (int x = 0; x < originalWidth; x += blockSize) {
                    // Edge blocks fill fewer slots; only the filled slots are averaged below.
                    int[] pixels = new int[blockSize * blockSize];
                    // Counts the pixels actually read. For example, a 10-pixel block at x=1000 of
                    // a 1005-pixel-wide image reads only 5 columns per row.
                    int index = 0;

                    //马赛克中的所有坐标
                    for (int k = y; k < y + blockSize && k < sourceBitmap.getHeight(); k++) {
                        for (int l = x; l < x + blockSize && l < sourceBitmap.getWidth(); l++) {
                            pixels[index++] = sourceBitmap.getPixel(l, k);
                        }
                    }

                    Paint paint = new Paint();
                    paint.setAntiAlias(true);

                    int red = 0, green = 0, blue = 0;

                    // Sums each channel over the pixels read; alpha is dropped. For example, two
                    // pixels with red 200 and 100 give 150 after rounding.
                    for (int i = 0; i < index; i++) {
                        int pixel = pixels[i];
                        red += (pixel & 0xFF0000) >> 16;
                        green += (pixel & 0x00FF00) >> 8;
                        blue += pixel & 0x0000FF;
                    }

                    // index is at least 1, because each block starts inside the image, so the
                    // division never sees zero. The colour is always fully opaque.
                    paint.setColor(Color.argb(255, Math.round(red / (float) index), Math.round(green / (float) index), Math.round(blue / (float) index)));
                    paint.setTextSize(blockSize);

                    // The vertical offset is the font ascent, which is negative, so the text
                    // baseline is placed below the block top and the glyph sits inside its block.
                    float descent = paint.getFontMetrics().ascent;

                    // Canvas and source share coordinates since nothing is scaled, so x and y
                    // place the glyph at its block's top-left corner.
                    canvas.drawText(String.valueOf(text.charAt(textIndex++)), x, y - descent, paint);

                    if (textIndex == text.length()) {
                        textIndex = 0;
                    }
                }
            }
            FileOutputStream fileOutputStream = null;
            ByteArrayOutputStream bos = null;
            byte[] result = null;

            try {
                fileOutputStream = new FileOutputStream(outputFile);
                bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 is ignored.
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                byte[] buffer = bos.toByteArray();
                fileOutputStream.write(buffer, 0, buffer.length);
                fileOutputStream.flush();
                // result is set only after write and flush succeed, so any failure before that
                // leaves it null for the message.
                result = buffer;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failing close on one does not skip
                // the other.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            //成功时携带 PNG 数据，失败时为 null
            handler.sendMessage(handler.obtainMessage(1, result));
        } else {
            // Thrown on this worker thread, so it does not reach the code that called start, and
            // no message is sent to handler.
            throw new IllegalArgumentException(decodeHex("0a3b0d091c014053121f10110b445217555e0b091052"));
        }
    }

    /**
     * Uses the same hex and chained-XOR scheme as the other decoders, with its own constants. Any
     * failure returns an empty string.
     */
    private static String decodeHex(String hex) {
        try {
            int hexLength = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[hexLength];
            String hexString = "0123456789abcdef";

            for (int i = 0; i < hexLength; i++) {
                int pos = i * 2;
                int val = (hexString.indexOf(hexChars[pos]) << 4) | hexString.indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) val;
            }

            byte value = (byte) (bytes[0] ^ 0x48);
            bytes[0] = value;

            for (int k = 1; k < hexLength; k++) {
                value = (byte) (value ^ bytes[k] ^ 16);
                bytes[k] = value;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
