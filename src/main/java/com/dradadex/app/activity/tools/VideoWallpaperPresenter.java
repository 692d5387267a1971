/*
 * Handles the response for VideoWallpaperOneActivity's wallpaper list. On success it parses the
 * JSON into a map, descends into one nested object and extracts a list of item maps, then shows
 * them in the activity's RecyclerView through a WallpaperOneAdapter. Keys are written as hex and
 * decoded with a chained XOR. Both success and error dismiss the shared loading dialog first.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallpaperOneAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityWallpaperOneBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoWallpaperPresenter extends ResponseReader {
    public final VideoWallpaperOneActivity activity;

    /**
     * Uses the same hex-to-bytes and chained XOR as StringDecryptor.decode, with its own two key
     * bytes; an empty input prints a stack trace and returns an empty string.
     */
    public static String decodeHex(String hexString) {
  try {
   byte key = (byte)0x43;
   byte key2 = (byte)0x4c;
   int hexLen = hexString.length();
   int j = 0;
   byte[] bytes = new byte[hexLen / 2];
   char[] hexChars = hexString.toCharArray();
   for (int i = 0; i < bytes.length; ++i) {
    int c0 = "0123456789abcdef".indexOf(hexChars[j]) << 4;
    ++j;
    int c1 = "0123456789abcdef".indexOf(hexChars[j]);
    ++j;
    bytes[i] = (byte)(c0 | c1);
   }
   bytes[0] = (byte)(key ^ bytes[0]);
   for (int j2 = 1; j2< bytes.length; ++j2) {
    bytes[j2] = (byte)(bytes[j2] ^ bytes[j2 - 1] ^ key2);
   }
   return new String(bytes, "UTF-8");
  } catch (Exception e) {
   e.printStackTrace();
  }
  return "";
 }

    public VideoWallpaperPresenter(VideoWallpaperOneActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        String response = (String) object;
        VideoWallpaperOneActivity activity = this.activity;
        // The dialog is dismissed before parsing, so it closes even when parsing fails.
        AppUtils.loadingDialog.dismiss();
        try {
            VideoWallpaperOneActivity.setMap(activity, new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Gson returns nested objects as its own map type, so the value is written back to
            // JSON and reparsed as a HashMap; if the key is absent the stored map becomes null and
            // the next line throws NullPointerException.
            VideoWallpaperOneActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(VideoWallpaperOneActivity.getMap(activity).get(decodeHex("315b5a"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The same round trip turns the nested array into the list of maps the adapter takes.
            VideoWallpaperOneActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(VideoWallpaperOneActivity.getMap(activity).get(decodeHex("204e595d4e445147"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));

            // The transition starts before setAdapter so that the list's arrival is animated.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallpaperOneAdapter(VideoWallpaperOneActivity.getListmap(activity));
            // Item clicks go to a kind-12 CallbackRouter holding this presenter, through which the
            // router can reach the activity.
            adapter.setOnItemClickListener(new CallbackRouter(12, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exception) {
        // On failure only the dialog is dismissed; the RecyclerView keeps whatever it showed
        // before.
        AppUtils.loadingDialog.dismiss();
    }
}
