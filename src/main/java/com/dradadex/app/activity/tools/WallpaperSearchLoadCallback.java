/*
 * Handles a wallpaper search response. The JSON text is parsed into the activity's map, which is
 * then replaced by one nested object. A list of item maps from that object is stored as the
 * activity's listmap1 and shown through a WallpaperTwoAdapter on the RecyclerView with an animated
 * transition. Only taps get a listener, a CallbackRouter built with 16. Both the success and error
 * paths dismiss the shared loading dialog.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallpaperTwoAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityWallpaperSearchBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperSearchLoadCallback extends ResponseReader {
    public final WallpaperSearchActivity activity;

    public WallpaperSearchLoadCallback(WallpaperSearchActivity activity) {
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
            byte mask = (byte) (118 & 255);
            byteData[0] = (byte) ((byteData[0] ^ 38) & 255);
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
        String str = (String) res;
        AppUtils.loadingDialog.dismiss();
        try {
            WallpaperSearchActivity.setMap(activity, new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The activity's map first holds the whole response and is then overwritten with the
            // nested object, so later readers see only the nested part.
            WallpaperSearchActivity.setMap(activity, (new Gson()).fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(activity).get(decodeHex("546160"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // No null check follows the step above: a missing nested key leaves the map null, and
            // this get throws a NullPointerException that the JsonSyntaxException catch does not
            // handle.
            WallpaperSearchActivity.setListmap1(activity, new Gson().fromJson((new Gson()).toJson(WallpaperSearchActivity.getMap(activity).get(decodeHex("506561706b7c747b"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // Started before setAdapter so that the list swap is animated.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallpaperTwoAdapter(WallpaperSearchActivity.getListmap1(activity));
            // No long-press listener is set, so only taps reach the router.
            adapter.setOnItemClickListener(new CallbackRouter(16, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception e) {
        // The loading dialog is closed without logging, and the list currently shown stays as it
        // was.
        AppUtils.loadingDialog.dismiss();
    }
}
