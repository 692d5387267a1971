/*
 * Handles a wallpaper list response. The JSON text is parsed into the activity's map, and that map
 * is then replaced by one nested object. A list of item maps is taken from it into the activity's
 * list and shown through a WallpaperTwoAdapter on the RecyclerView, with an animated transition.
 * Taps and long presses go to VideoItemClickHandler with modes 0 and 1, and both outcomes dismiss
 * the shared loading dialog.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallpaperTwoAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityVideoWallpaperTwoBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoWallpaperTwoLoadCallback extends ResponseReader {
    public final VideoWallpaperTwoActivity activity;

    public VideoWallpaperTwoLoadCallback(VideoWallpaperTwoActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Hex-decodes the input and undoes the chained XOR applied to the embedded string
    public static String decodeHex(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] byteData = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                byteData[i] = (byte) ((high << 4) | low);
            }
            byte mask = (byte) (93 & 255);
            byteData[0] = (byte) ((byteData[0] ^ 54) & 255);
            for (int i = 1; i < len; i++) {
                byteData[i] = (byte) ((byteData[i - 1] ^ byteData[i] ^ mask) & 255);
            }
            return new String(byteData, "UTF-8");
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object res) {
        String wallpaperResponse = (String) res;
        AppUtils.loadingDialog.dismiss();
        try {
            // The activity's map is used in two steps: it first holds the whole response, then is
            // overwritten with the nested object, so later readers see only the nested part.
            VideoWallpaperTwoActivity.setMap(activity, new Gson().fromJson(wallpaperResponse, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            VideoWallpaperTwoActivity.setMap(activity, (new Gson()).fromJson(new Gson().toJson(VideoWallpaperTwoActivity.getMap(activity).get(decodeHex("444a4b"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Gson returns null when the nested key is absent, and the method then stops without
            // touching the list or adapter.
            if (VideoWallpaperTwoActivity.getMap(activity) == null) {
                return;
            }
            // Only JsonSyntaxException is caught, so other runtime exceptions in these steps
            // propagate; a missing list key sets the activity's list to null.
            VideoWallpaperTwoActivity.setListmap(activity, new Gson().fromJson((new Gson()).toJson(VideoWallpaperTwoActivity.getMap(activity).get(decodeHex("4042505c57455a"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // The transition starts before setAdapter so that the adapter swap is animated.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallpaperTwoAdapter(VideoWallpaperTwoActivity.getListmap(activity));
            // One handler class serves both gestures; the second argument is 0 for taps and 1 for
            // long presses.
            adapter.setOnItemClickListener(new VideoItemClickHandler(this, 0));
            adapter.setOnLongItemClickListener(new VideoItemClickHandler(this, 1));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception e) {
        // The loading dialog is closed without logging, and the current list stays as it was.
        AppUtils.loadingDialog.dismiss();
    }
}
