/*
 * Appends one page of wallpaper results to WallpaperTwoActivity. It stops the load-more indicator,
 * then parses the JSON with Gson and descends through two decoded keys: first to an inner object,
 * then to a list of item maps. The new items are added to the activity's list, and the current
 * adapter is notified of just that range. The activity's single map slot is overwritten at each
 * step, so afterwards it holds the inner object rather than the whole response.
 */
package com.dradadex.app.activity.tools;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WallpaperTwoCallback2 extends ResponseReader {
    public final WallpaperTwoActivity activity;

    public WallpaperTwoCallback2(WallpaperTwoActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Decodes lowercase hex with the chained-XOR scheme shared by the other callbacks, using this
     * class's constants. Any exception, including empty input, gives an empty string.
     */
    public static String decodeHex(String hexString) {
        try {
            int index = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] byteArray = new byte[index];
            String hexDigits = "0123456789abcdef";
            for (int i = 0; i < index; i++) {
                int pos = i * 2;
                byteArray[i] = (byte) ((hexDigits.indexOf(hexChars[pos]) << 4) | hexDigits.indexOf(hexChars[pos + 1]));
            }

            byte key = (byte) (byteArray[0] ^ 0x65);
            byteArray[0] = key;
            for (int k = 1; k < index; k++) {
                key = (byte) (key ^ byteArray[k] ^ 10);
                byteArray[k] = key;
            }

            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onSuccess(Object response) {
        String jsonResponse = (String) response;
        WallpaperTwoActivity activity = this.activity;
        // Called before parsing, so the indicator reports success even when the body turns out to
        // be malformed.
        activity.binding.srl.finishLoadMore(true);

        try {
            HashMap map = new Gson().fromJson(jsonResponse, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            WallpaperTwoActivity.setMap(activity, map);

            // Round-tripping the nested value through JSON yields a HashMap, matching the type the
            // map accessor stores.
            String mapValue = new Gson().toJson(WallpaperTwoActivity.getMap(activity).get(decodeHex("171d1c")));
            HashMap newMap = new Gson().fromJson(mapValue, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            WallpaperTwoActivity.setMap(activity, newMap);

            String jsonToParse = new Gson().toJson(WallpaperTwoActivity.getMap(activity).get(decodeHex("13191d0c17000807")));
            ArrayList newList = new Gson().fromJson(jsonToParse, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            WallpaperTwoActivity.setNewItems(activity, newList);

            // Appending keeps rows already shown in place, which is what makes the range
            // notification below correct.
            WallpaperTwoActivity.getItems(activity).addAll(WallpaperTwoActivity.getNewItems(activity));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());

            RecyclerView.Adapter adapter = activity.binding.rv.getAdapter();
            Objects.requireNonNull(adapter);
            // The start position is the old size. For example, 40 rows plus 20 new gives size 60,
            // so 20 items are reported inserted at position 40.
            adapter.notifyItemRangeInserted(WallpaperTwoActivity.getItems(activity).size() - WallpaperTwoActivity.getNewItems(activity).size(), WallpaperTwoActivity.getNewItems(activity).size());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onError(Exception exception) {
        // Failure only ends loading as unsuccessful, and the items already shown remain.
        this.activity.binding.srl.finishLoadMore(false);
    }
}
