/*
 * A response callback whose handling depends on mode. In mode 0 the host is a
 * MusicOneLoadCallback2: the JSON response is unwrapped through two nested objects, and the inner
 * map is passed to MusicOneFragment.playItem. In every other mode the host is a HomeToolsFragment:
 * text segments cut from the response fill the horoscope image, title, text and content views. The
 * keys and markers are produced at run time by two hex decoders that differ only in their
 * constants.
 */
package com.dradadex.app.fragment;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentHomeToolsBinding;
import com.dradadex.app.utils.AppUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class HomeToolsLoadCallback extends com.dradadex.app.utils.ResponseReader {
    public final int mode;
    public final Object host;

    public HomeToolsLoadCallback(int mode, Object host) {
        super(1);
        this.mode = mode;
        this.host = host;
    }

    private void ignoreError(Exception e) {}

    /**
     * Uses the same chained-XOR scheme as decodeHex, but the first byte is XORed with 0x2a and the
     * running key is 77. A string encoded for one decoder does not decode correctly with the
     * other.
     */
    public static String decodeHexXorKey77(String hexStr) {
        try {
            int len = hexStr.length() / 2;
            char[] data = hexStr.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; ++i) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(data[2 * i + 1]) | "0123456789abcdef".indexOf(data[2 * i]) << 4);
            }
            final byte key = (byte) 77;
            byte last = (byte) (bytes[0] ^ 0x2a);
            bytes[0] = last;
            for (int i = 1; i < len; ++i) {
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The first byte is XORed with 0x1f and the chain key is 99. Empty input throws on bytes[0],
     * and the catch returns "".
     */
    public static String decodeHex(String hexStr) {
        try {
            int len = hexStr.length() / 2;
            char[] data = hexStr.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; ++i) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(data[2 * i + 1]) | "0123456789abcdef".indexOf(data[2 * i]) << 4);
            }
            final byte key = (byte) 99;
            byte last = (byte) (bytes[0] ^ 0x1f);
            bytes[0] = last;
            for (int i = 1; i < len; ++i) {
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(final Object data) {
        final String response = (String) data;
        switch (mode) {
            case (0): {
                try {
                    // Gson turns nested JSON objects into its own map type. Each level is
                    // therefore written back to JSON and re-read as a HashMap. If a key is
                    // missing, toJson(null) gives "null", which reads back as null, and the next
                    // get throws a NullPointerException that the catch below handles.
                    HashMap<String, Object> dataMap = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> responseData = new Gson().fromJson(new Gson().toJson(dataMap.get(decodeHex("7b667676"))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> lists = new Gson().fromJson(new Gson().toJson(responseData.get(decodeHex("6c7f626a6d646b6a"))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // In mode 0 the host must be a MusicOneLoadCallback2. Any other type throws a
                    // ClassCastException, which this catch does not handle.
                    MusicOneFragment.playItem(((MusicOneLoadCallback2) host).fragment, lists);
                } catch (JsonSyntaxException | NullPointerException npe) {
                    npe.printStackTrace();
                }
                break;
            }
            default:
                // This cast sits outside the try, so in non-zero modes the host must be a
                // HomeToolsFragment.
                final HomeToolsFragment fragment = (HomeToolsFragment) host;
                try {
                    // The transition starts before any view changes, so the size changes caused by
                    // the new image and texts are animated.
                    TransitionManager.beginDelayedTransition(fragment.binding.getRoot(), new ChangeBounds());
                    // requireContext throws if the fragment is detached. The empty catch then
                    // skips the remaining updates, so these bare calls work as attachment checks
                    // before each step.
                    fragment.requireContext();
                    ((RequestBuilder<?>) ((RequestBuilder) ((RequestBuilder) Glide.with(fragment.requireContext())
                            .load(decodeHexXorKey77("42514d494e04584d0f0e1b4f401400414f") +
                                    AppUtils.substringBetween(response, decodeHexXorKey77("1614451e4f1849470a1e4c5c1352"), decodeHexXorKey77("08"))))
                            .circleCrop().centerCrop())
                            .priority(Priority.IMMEDIATE))
                            .into(fragment.binding.horoscopeImage);
                    fragment.requireContext();
                    fragment.binding.horoscopeTitle.setText(
                            AppUtils.substringBetween(response, decodeHexXorKey77("165e07451e4f191741"),
                                    decodeHexXorKey77("16181a4f5e0b1a4f5e0a1741")));
                    fragment.requireContext();
                    fragment.binding.horoscopeText.setText(
                            AppUtils.substringBetween(response, decodeHexXorKey77("161916404f181a4f5e0b1a"),
                                    decodeHexXorKey77("16181a4f5e0b1a4f5e0a1640")));
                    // The content text is cut from the response between a start marker and the
                    // same end marker used for the image URL.
                    fragment.requireContext();
                    fragment.binding.horoscopeContent.setText(
                            AppUtils.substringBetween(response, decodeHexXorKey77("161c455c580c0342414515520b4c5b5d5c565449504b4c014f0e414c575c46570452"),
                                    decodeHexXorKey77("08")));
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Only mode 0 reacts to failure, by dismissing the shared loadingDialog. Other modes leave
        // the views unchanged.
        switch (mode) {
            default:
                break;
            case (0):
                AppUtils.loadingDialog.dismiss();
                break;
        }
    }
}
