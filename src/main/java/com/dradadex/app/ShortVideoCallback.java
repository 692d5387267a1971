/*
 * Handles responses for the short-video screen in three modes chosen by caseIndex. Each mode
 * closes the shared loading dialog and checks the response text for a decoded marker. If the
 * marker is found, the extracted text is split on it and one background thread starts per segment.
 * If it is missing, or anything throws, the linear panel is hidden with an auto transition and a
 * short toast appears. Mode 0 also decodes each segment with TextCodec and stores it as the
 * activity's video URL. Request errors in every mode only close the dialog.
 */
package com.dradadex.app;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.xk.databinding.ActivityShortVideoBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import codec.TextCodec;

public final class ShortVideoCallback extends ResponseReader {
    public final int caseIndex;
    public final ShortVideoActivity activity;
    /**
     * Uses the same hex-to-byte step and chained XOR as the two decoders below, with different
     * first-byte and running constants. Each call decodes from scratch. Empty input throws on
     * bytes[0], which is caught, and returns "".
     */
    public static String decodeXorKey32(String hex) {
        try {
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[pos]) << 4)
                        | "0123456789abcdef".indexOf(hexChars[pos + 1])));
            }
            byte startKey = (byte) 32;
            byte prevByte = (byte) (bytes[0] ^ 0x35);
            bytes[0] = prevByte;
            for (int i = 1; i < length; i++) {
                byte decryptedByte = (byte) (prevByte ^ bytes[i] ^ startKey);
                bytes[i] = decryptedByte;
                prevByte = decryptedByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * The variant used only by mode 0.
     */
    public static String decodeHex(String hex) {
        try {
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[pos]) << 4)
                        | "0123456789abcdef".indexOf(hexChars[pos + 1])));
            }
            byte startKey = (byte) 50;
            byte prevByte = (byte) (bytes[0] ^ 0x7d);
            bytes[0] = prevByte;
            for (int i = 1; i < length; i++) {
                byte decryptedByte = (byte) (prevByte ^ bytes[i] ^ startKey);
                bytes[i] = decryptedByte;
                prevByte = decryptedByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * The variant used only by the default mode.
     */
    public static String decodeXorKey70(String hex) {
        try {
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[pos]) << 4)
                        | "0123456789abcdef".indexOf(hexChars[pos + 1])));
            }
            byte startKey = (byte) 70;
            byte prevByte = (byte) (bytes[0] ^ 0x1b);
            bytes[0] = prevByte;
            for (int i = 1; i < length; i++) {
                byte decryptedByte = (byte) (prevByte ^ bytes[i] ^ startKey);
                bytes[i] = decryptedByte;
                prevByte = decryptedByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public ShortVideoCallback(ShortVideoActivity activity, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }
    @Override
    public final void onResult(Object o) {
        // Only 0 and 1 have their own branches. Every other value, negatives included, takes the
        // default branch.
        switch (caseIndex) {
            case 0:
                String str = (String) o;
                ShortVideoActivity shortVideoActivity = activity;
                // The dialog is dismissed before parsing, so it closes on every outcome, including
                // the failure path.
                AppUtils.loadingDialog.dismiss();
                try {
                    if (str.contains(decodeHex("152e3236"))) {
                        // Both markers come from hex strings with the same leading pairs, and the
                        // chained XOR depends only on earlier bytes. So the shorter marker is a
                        // prefix of the longer one, which is why the longer is checked first: it
                        // wins whenever present.
                        String prefix = str.contains(decodeHex("152e323631")) ? decodeHex("152e323631") : decodeHex("152e3236");
                        Context context = shortVideoActivity.context;
                        // Splitting removes the marker from each segment, so the loop puts it back
                        // in front before decoding.
                        String[] split = AppUtils.substringBetween(str, prefix, "").split(prefix);
                        int length = split.length;
                        for (int i = 0; i < length; i++) {
                            // Each iteration overwrites the activity's stored URL, so after the
                            // loop it holds the value from the last segment.
                            ShortVideoActivity.setVideoUrl(shortVideoActivity, TextCodec.decodeText(prefix + split[i].replace(decodeHex("21"), "")));
                            // With the longer marker, the value is replaced by the text between
                            // the marker and a decoded end string. That text is taken from the
                            // whole response, not from this segment, so every iteration stores the
                            // same value.
                            if (prefix.equals(decodeHex("152e323631"))) {
                                Context context2 = shortVideoActivity.context;
                                ShortVideoActivity.setVideoUrl(shortVideoActivity, prefix + AppUtils.substringBetween(str, prefix, decodeHex("5f")));
                            }
                            // Starts one thread per segment with a TaskDispatcher built from 10
                            // and this callback. The loop does not wait for these threads.
                            new Thread(new androidx.constraintlayout.helper.widget.TaskDispatcher(10, this)).start();
                        }
                    } else {
                        // No marker means nothing to play: the panel is hidden, and INVISIBLE
                        // keeps its layout space. The catch block below does the same for any
                        // exception.
                        TransitionManager.beginDelayedTransition(shortVideoActivity.binding.getRoot(), new AutoTransition());
                        shortVideoActivity.binding.linear.setVisibility(View.INVISIBLE);
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(shortVideoActivity.context, decodeHex("957d36774a3c4773276b6e23"), 0).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TransitionManager.beginDelayedTransition(shortVideoActivity.binding.getRoot(), new AutoTransition());
                    shortVideoActivity.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(shortVideoActivity.context, decodeHex("957d36774a3c4773276b6e23"), 0).show();
                }
                break;
            case 1:
                String str2 = (String) o;
                ShortVideoActivity shortVideoActivity2 = activity;
                AppUtils.loadingDialog.dismiss();
                try {
                    // Mode 1 uses a single marker. Each raw segment goes to a PostedAction with
                    // code 14 without being decoded, and no URL is stored on the activity.
                    if (str2.contains(decodeXorKey32("5d3c2024"))) {
                        Context context3 = shortVideoActivity2.context;
                        for (String str3 : AppUtils.substringBetween(str2, decodeXorKey32("5d3c2024"), "").split(decodeXorKey32("5d3c2024"))) {
                            new Thread(new androidx.constraintlayout.motion.widget.PostedAction(14, this, str3)).start();
                        }
                    } else {
                        TransitionManager.beginDelayedTransition(shortVideoActivity2.binding.getRoot(), new AutoTransition());
                        shortVideoActivity2.binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(shortVideoActivity2.context, decodeXorKey32("dd6f2465582e556135797c31"), 0).show();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    TransitionManager.beginDelayedTransition(shortVideoActivity2.binding.getRoot(), new AutoTransition());
                    shortVideoActivity2.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(shortVideoActivity2.context, decodeXorKey32("dd6f2465582e556135797c31"), 0).show();
                }
                break;
            default:
                String str4 = (String) o;
                ShortVideoActivity shortVideoActivity3 = activity;
                AppUtils.loadingDialog.dismiss();
                try {
                    // Works like mode 1, but with its own marker, message and code 15.
                    if (str4.contains(decodeXorKey70("735a4642"))) {
                        Context context4 = shortVideoActivity3.context;
                        for (String str5 : AppUtils.substringBetween(str4, decodeXorKey70("735a4642"), "").split(decodeXorKey70("735a4642"))) {
                            new Thread(new androidx.constraintlayout.motion.widget.PostedAction(15, this, str5)).start();
                        }
                    } else {
                        TransitionManager.beginDelayedTransition(shortVideoActivity3.binding.getRoot(), new AutoTransition());
                        shortVideoActivity3.binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(shortVideoActivity3.context, decodeXorKey70("f30942033e483307531f1a57"), 0).show();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    TransitionManager.beginDelayedTransition(shortVideoActivity3.binding.getRoot(), new AutoTransition());
                    shortVideoActivity3.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(shortVideoActivity3.context, decodeXorKey70("f30942033e483307531f1a57"), 0).show();
                }
                break;
        }
    }
    @Override
    public final void onError(Exception exception) {
        // All three branches do the same thing. Only the loading dialog closes; the panel and the
        // toast are left alone.
        switch (caseIndex) {
            case 0:
                AppUtils.loadingDialog.dismiss();
                break;
            case 1:
                AppUtils.loadingDialog.dismiss();
                break;
            default:
                AppUtils.loadingDialog.dismiss();
                break;
        }
    }
}
