/*
 * Runs one of two background jobs on its own thread, picked by the constructor used. Stage 0
 * blends two pictures from a PictureHideActivity, and stage 1 keeps driving a decoder. For stage
 * 0, run reads both images and brings them toward a common size. It turns each image gray, sends
 * them through BitmapTools.ImageUtils level and per-pixel steps, and merges them through three
 * PixelFilter passes. The result goes to an ExposureSession on the UI thread, and progress is
 * reported in tenths from 0.1 to 1.0 through a CallbackRouter.
 */
package com.dradadex.app.activity.tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.google.android.material.sidesheet.MergedListener;
import com.dradadex.xk.databinding.ActivityPictureHideBinding;
import com.dradadex.app.utils.PixelFilter;

public final class ImageProcessThread extends Thread {
    /**
     * Selects the branch in run: 0 when built from the activity constructor, 1 when built from the
     * decoder constructor.
     */
    public final int stage;
    /**
     * Holds the activity or the decoder; run casts it to the type that matches stage, so the two
     * values must stay paired.
     */
    public final Object payload;

    public ImageProcessThread(DecoderSupport.Decoder decoder) {
        // Only the decoder job gets a thread name; the activity job keeps the default name Thread
        // assigns.
        super("ExoPlayer:SimpleDecoder");
        stage = 1;
        payload = decoder;
    }

    public ImageProcessThread(PictureHideActivity activity) {
        stage = 0;
        payload = activity;
    }

    // Decodes a hex string and undoes the chained XOR over its bytes.
    public static String decryptString(String base64Cipher) {
        try {
            // Each pair of characters yields one byte, so a trailing odd character is dropped; for
            // example a length of 7 gives 3 bytes.
            int len = base64Cipher.length() / 2;
            char[] hexArray = base64Cipher.toCharArray();
            byte[] rawBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int top = ("".indexOf(hexArray[i * 2]) << 4) | "".indexOf(hexArray[(i * 2) + 1]);
                rawBytes[i] = (byte) top;
            }
            byte keyByte = (byte) 18;
            // The first byte uses its own constant, while each later byte is XORed with keyByte
            // and the already decoded byte before it, so decoding has to run front to back.
            rawBytes[0] = (byte) (rawBytes[0] ^ 0x18);
            for (int i = 1; i < len; i++) {
                rawBytes[i] = (byte) (rawBytes[i] ^ rawBytes[i - 1] ^ keyByte);
            }
            return new String(rawBytes, "UTF-8");
        } catch (Exception e) {
            // Any failure, such as an empty input reaching rawBytes[0], prints the trace and
            // returns an empty string instead of throwing.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void run() {
        switch (stage) {
            case 0:
                PictureHideActivity activity = (PictureHideActivity) payload;
                // Marks the activity as processing before the slow work starts.
                PictureHideActivity.setProcessing(activity, true);
                // Both image views must hold a BitmapDrawable, or these casts throw
                // ClassCastException.
                Bitmap b1 = ((BitmapDrawable)activity.binding.tp1.getDrawable()).getBitmap();
                Bitmap b2 = ((BitmapDrawable)activity.binding.tp2.getDrawable()).getBitmap();
                // Scale the larger picture down to the size of the smaller one
                if (b1.getByteCount() > b2.getByteCount()) {
                    b1 = BitmapTools.ImageUtils.scale(b1, b2.getWidth(), b2.getHeight());
                } else if (b1.getByteCount() < b2.getByteCount()) {
                    b2 = BitmapTools.ImageUtils.scale(b2, b1.getWidth(), b1.getHeight());
                }
                final Bitmap finalB1 = b1;
                final Bitmap[] finalB2 = {b2};

                Bitmap bOut = null;

                CallbackRouter progressCallback = new CallbackRouter(1, this);

                // If either bitmap fails isValid, every step below is skipped and bOut stays null.
                if (BitmapTools.ImageUtils.isValid(finalB1) && BitmapTools.ImageUtils.isValid(finalB2[0])) {
                    float pinkColor = 0.1f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                    int w = finalB1.getWidth(), h = finalB1.getHeight();
                    int[] pix = new int[w * h];
                    if (BitmapTools.ImageUtils.isValid(finalB1)) {
                        int index, a, rgb, y;
                        for (int j = 0; j < finalB1.getHeight(); j++) {
                            for (int k = 0; k < finalB1.getWidth(); k++) {
                                index = j * w + k;
                                a = Color.alpha(finalB1.getPixel(k, j));
                                // Gray is the plain channel average with integer division, so red
                                // 255, green 0 and blue 1 give 256 / 3 = 85; alpha is carried over
                                // unchanged.
                                rgb = Color.red(finalB1.getPixel(k, j)) + Color.green(finalB1.getPixel(k, j)) + Color.blue(finalB1.getPixel(k, j));
                                y = rgb / 3;
                                pix[index] = Color.argb(a, y, y, y);
                            }
                        }
                    }
                    // setPixels writes back into the source bitmap, which Android requires to be
                    // mutable, otherwise it throws IllegalStateException.
                    finalB1.setPixels(pix, 0, w, 0, 0, w, h);
                    pinkColor = 0.2f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                    // The first picture gets adjustLevels with true and the second, further down,
                    // with false, so the two inputs are leveled differently.
                    BitmapTools.ImageUtils.adjustLevels(finalB1, true);
                    pinkColor = 0.3f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                    int w1 = finalB1.getWidth(), h1 = finalB1.getHeight();
                    int[] pix1 = new int[w1 * h1];
                    // MergedListener receives the width and the pix1 buffer, which is then written
                    // back over finalB1.
                    BitmapTools.ImageUtils.forEachPixel(finalB1, new MergedListener(w1, pix1));
                    finalB1.setPixels(pix1, 0, w1, 0, 0, w1, h1);
                    pinkColor = 0.4f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                    int w2 = finalB2[0].getWidth(), h2 = finalB2[0].getHeight();
                    int[] pix2 = new int[w2 * h2];
                    if (BitmapTools.ImageUtils.isValid(finalB2[0])) {
                        int index, a, rgb, y;
                        for (int j = 0; j < finalB2[0].getHeight(); j++) {
                            for (int k = 0; k < finalB2[0].getWidth(); k++) {
                                index = j * w2 + k;
                                a = Color.alpha(finalB2[0].getPixel(k, j));
                                rgb = Color.red(finalB2[0].getPixel(k, j)) + Color.green(finalB2[0].getPixel(k, j)) + Color.blue(finalB2[0].getPixel(k, j));
                                y = rgb / 3;
                                pix2[index] = Color.argb(a, y, y, y);
                            }
                        }
                    }
                    finalB2[0].setPixels(pix2, 0, w2, 0, 0, w2, h2);
                    pinkColor = 0.5f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                    BitmapTools.ImageUtils.adjustLevels(finalB2[0], false);
                    pinkColor = 0.6f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                    // bit takes finalB1's dimensions, and PixelFilter in mode 0 combines each
                    // finalB1 pixel with finalB2[0] into pix3.
                    final int w3 = finalB1.getWidth(), h3 = finalB1.getHeight();
                    int[] pix3 = new int[w3 * h3];
                    final Bitmap bit = Bitmap.createBitmap(w3, h3, Bitmap.Config.ARGB_8888);
                    BitmapTools.ImageUtils.forEachPixel(finalB1, new PixelFilter(finalB2[0], pix3, w3, 0));
                    bit.setPixels(pix3, 0, w3, 0, 0, w3, h3);
                    pinkColor = 0.7f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                    final int w4 = bit.getWidth(), h4 = bit.getHeight();
                    int[] pix4 = new int[w4 * h4];
                    final Bitmap bit2 = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), Bitmap.Config.ARGB_8888);
                    int index, a, r, g, b;
                    // Because alpha comes from red, a red of 0 makes the pixel fully transparent
                    // and a red of 128 gives alpha 128.
                    if (BitmapTools.ImageUtils.isValid(bit)) {
                        for (int j = 0; j < bit.getHeight(); j++) {
                            for (int k = 0; k < bit.getWidth(); k++) {
                                index = j * w4 + k;
                                a = Color.alpha(bit.getPixel(k, j));
                                r = Color.red(bit.getPixel(k, j));
                                g = Color.green(bit.getPixel(k, j));
                                b = Color.blue(bit.getPixel(k, j));
                                // The red channel doubles as the alpha value
                                pix4[index] = Color.argb(r, r, g, b);
                            }
                        }
                    }
                    bit2.setPixels(pix4, 0, w4, 0, 0, w4, h4);
                    pinkColor = 0.8f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                    final int w5 = bit.getWidth(), h5 = bit.getHeight();
                    int[] pix5 = new int[w5 * h5];
                    final Bitmap[] bit3 = {Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), Bitmap.Config.ARGB_8888)};
                    // The second PixelFilter pass runs mode 2 over bit against finalB2[0] to build
                    // bit3[0]; bit2 is held back for the last pass.
                    BitmapTools.ImageUtils.forEachPixel(bit, new PixelFilter(finalB2[0], pix5, w5, 2));
                    bit3[0].setPixels(pix5, 0, w5, 0, 0, w5, h5);
                    pinkColor = 0.9f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                    int w6 = bit3[0].getWidth(), h6 = bit3[0].getHeight();
                    int[] pix6 = new int[w6 * h6];
                    bOut = Bitmap.createBitmap(bit3[0].getWidth(), bit3[0].getHeight(), Bitmap.Config.ARGB_8888);
                    // The last pass, mode 1, walks bit3[0] and combines it with bit2, the
                    // red-as-alpha copy, to produce bOut.
                    BitmapTools.ImageUtils.forEachPixel(bit3[0], new PixelFilter(bit2, pix6, w6, 1));
                    bOut.setPixels(pix6, 0, w6, 0, 0, w6, h6);
                    pinkColor = 1.0f;
                    BitmapTools.ImageUtils.reportProgress(progressCallback, pinkColor);
                }
                // bOut is null here when validation failed, and ExposureSession receives it either
                // way.
                final Bitmap finalBOut = bOut;
                // The result is posted to the UI thread because Android views may only be changed
                // there.
                activity.runOnUiThread(new ExposureSession(this, finalBOut, 0));
                break;
            case 1:
                DecoderSupport.Decoder decoder = (DecoderSupport.Decoder) payload;
                try {
                    // Calls decode repeatedly until it returns false; the loop body is empty
                    // because decode does all the work.
                    while (decoder.decode()) {
                    }
                } catch (InterruptedException e) {
                    // An interrupt is rethrown unchecked, which ends the thread with an
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
                break;
        }
    }
}
