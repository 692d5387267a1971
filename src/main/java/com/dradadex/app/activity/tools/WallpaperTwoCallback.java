/*
 * Handles the response of a wallpaper list request for WallpaperTwoActivity. It dismisses the
 * shared loading dialog and parses the body into a map. It then replaces that map with one nested
 * object taken from it, reads a list of maps from the nested object, and shows the list through a
 * WallpaperTwoAdapter. The activity's map field ends up holding the nested object, not the whole
 * response.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallpaperTwoAdapter;
import com.dradadex.xk.databinding.ActivityWallpaperTwoBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperTwoCallback extends ResponseReader {
    public final WallpaperTwoActivity activity;

    public WallpaperTwoCallback(WallpaperTwoActivity activity) {
        super(1);
        this.activity = activity;
    }

    // 十六进制异或解码
    public static String decodeHex(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) 77;
            bytes[0] = (byte) (bytes[0] ^ 0x3c);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object o) {
        String res = (String) o;
        WallpaperTwoActivity activity = this.activity;
        // The dialog is dismissed before parsing, so it closes even when parsing fails.
        AppUtils.loadingDialog.dismiss();
        try {
            WallpaperTwoActivity.setMap(activity, new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The map is overwritten in two steps. The line above stores the whole response, and
            // this line replaces it with one of its entries, so the next line reads from the
            // nested object rather than the top level.
            WallpaperTwoActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getMap(activity).get(decodeHex("4e5a5b"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The nested entry is serialized back to JSON and parsed again to get a typed list of
            // maps for the adapter.
            WallpaperTwoActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getMap(activity).get(decodeHex("4a5e5a4b50474f40"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            WallpaperTwoAdapter adapter = new WallpaperTwoAdapter(WallpaperTwoActivity.getListmap(activity));
            // Item clicks go to a CallbackRouter built with selector 18 and this callback.
            adapter.setOnItemClickListener(new CallbackRouter(18, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // A failed request only closes the dialog. The list and adapter keep their earlier
        // contents.
        AppUtils.loadingDialog.dismiss();
    }
}
