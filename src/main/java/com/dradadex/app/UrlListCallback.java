package com.dradadex.app;

import android.app.Activity;
import android.view.View;

import com.dradadex.app.utils.ResponseReader;

/**
 * Receives an array of URLs and shows it on the sniff list screen.
 */
public final class UrlListCallback extends ResponseReader {
    public final SniffListContext host;

    public UrlListCallback(SniffListContext host) {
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
        ((Activity) host.activity.context).runOnUiThread(() -> {
            setItemsList(host.activity, tmp);
            host.activity.item = tmp;
            host.activity.binding.load.setVisibility(View.GONE);
            // After the list is filled, playback starts by simulating a tap on the play button, so
            // the items must already be set.
            host.activity.binding.play.performClick();
        });
    }

    /**
     * Failures are ignored, so the loading view stays visible.
     */
    @Override
    public final void onFailure(Exception e) {

    }
}
