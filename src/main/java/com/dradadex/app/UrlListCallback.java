package com.dradadex.app;

import android.app.Activity;
import android.view.View;

import com.dradadex.app.utils.ResponseReader;

/**
 * Receives the two header values of the sniffed address (the base reader's type 0); the motion hub's
 * kind 13 plays it on the short-video screen when it is a video.
 */
public final class UrlListCallback extends ResponseReader {
    public final ShortVideoCallback host;

    public UrlListCallback(ShortVideoCallback host) {
        // Passes 0 to the base reader; LanzouFolderCallback passes 1.
        super(0);
        this.host = host;
    }

    /**
     * Hex + XOR decoding helper.
     * @param hexData The hex string to decode
     * @return Decoded string
     */
    public static String decodeHex(String hexData) {
        try {
            int length = hexData.length() / 2;
            int firstKey = 2;
            int key = 0x5b;
            String alphabet = "0123456789abcdef";

            char[] hexChars = hexData.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int high = alphabet.indexOf(hexChars[i * 2]) << 4;
                int low = alphabet.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // XOR decode
            bytes[0] = (byte) (bytes[0] ^ firstKey);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a String array; any other type throws here, before the UI code runs.
        String[] tmp = (String[]) result;
        ((Activity) host.activity.context).runOnUiThread(new androidx.constraintlayout.motion.widget.PostedAction(13, this, tmp));
    }

    /**
     * Failures are ignored, so the loading view stays visible.
     */
    @Override
    public final void onFailure(Exception e) {

    }
}
