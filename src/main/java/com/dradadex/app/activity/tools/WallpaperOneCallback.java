/*
 * Handles the wallpaper list response by narrowing the parsed JSON to a nested object, then to a
 * list of item maps, and stores each step on the activity. It binds that list to the RecyclerView
 * through a WallpaperOneAdapter. decodeHex recovers the JSON keys using the same chained scheme as
 * the other callbacks with different constants.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallpaperOneAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperOneCallback extends ResponseReader {
    public final WallpaperOneActivity activity;

    public WallpaperOneCallback(WallpaperOneActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Hex-decodes the input and undoes its chained XOR encoding
    public static String decodeHex(String hex) {
        String str;
        try {
            // One byte is built from every two hex characters, and an odd final character is
            // ignored.
            byte[] bArr = new byte[(hex.length() / 2)];
            char[] array = hex.toCharArray();
            for (int i = 0; i < bArr.length; ++i) {
                bArr[i] = (byte) ("0123456789abcdef".indexOf(array[i * 2]) << 4 | "0123456789abcdef".indexOf(array[i * 2 + 1]));
            }
            byte key = (byte) 10;
            // After the first byte, each output is XORed with the prior output and the key, so the
            // bytes have to be decoded in order.
            byte val_xor_y = (byte) (bArr[0] ^ 84);
            bArr[0] = val_xor_y;
            for (int i = 1; i < bArr.length; ++i) {
                val_xor_y = (byte) ((val_xor_y ^ bArr[i]) ^ key);
                bArr[i] = val_xor_y;
            }
            str = new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // An exception, for example from an empty input, results in an empty string.
            str = "";
        }
        return str;
    }

    @Override
    public void onSuccess(Object obj) {
        final String result = (String) obj;
        AppUtils.loadingDialog.dismiss();
        try {
            // The full response is stored first, and the next line replaces it with the nested
            // object read from it.
            WallpaperOneActivity.setWallpaperMap(activity, new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType()));
            // The toJson then fromJson round trip converts Gson's generic value into a typed
            // HashMap. If the key is absent, the result is null.
            WallpaperOneActivity.setWallpaperMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperOneActivity.getWallpaperMap(activity).get(WallpaperOneCallback.decodeHex("261d1c"))), new TypeToken<HashMap<String, Object>>() {}.getType()));
            // The item list is read from the inner map, so this line relies on the replacement
            // above having happened.
            WallpaperOneActivity.setWallpaperList(activity, new Gson().fromJson(new Gson().toJson(WallpaperOneActivity.getWallpaperMap(activity).get(WallpaperOneCallback.decodeHex("37081f1b08021701"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            // Starting the transition before setAdapter animates the list change inside the
            // RecyclerView.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> newlistAdapter = new WallpaperOneAdapter(WallpaperOneActivity.getWallpaperList(activity));
            newlistAdapter.setOnItemClickListener(new CallbackRouter(14, this));
            activity.binding.rv.setAdapter(newlistAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * On failure only the loading dialog is dismissed, so the list keeps whatever it showed
     * before.
     */
    @Override
    public void onFailure(Exception e) {
        AppUtils.loadingDialog.dismiss();
    }

}
