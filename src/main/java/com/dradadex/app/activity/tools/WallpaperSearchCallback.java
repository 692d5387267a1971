/*
 * Handles one page of wallpaper search results for WallpaperSearchActivity. It ends the load-more
 * state of the refresh layout, then parses the JSON response with Gson into a map. It follows one
 * decoded key to an inner object and a second to a list of item maps. Those items are appended to
 * the activity's list, and the existing adapter is told about the inserted range. Activity state
 * is read and written through static accessors, and the shared map slot ends up holding the inner
 * object.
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

public final class WallpaperSearchCallback extends ResponseReader {
    public final WallpaperSearchActivity activity;

    public WallpaperSearchCallback(WallpaperSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Same hex and chained-XOR scheme as the other decoders, with different constants. Any failure
     * returns an empty string.
     */
    public static String decodeHex(String hexString) {
        try {
            int length = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            String hexValues = "0123456789abcdef";

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int value = (hexValues.indexOf(chars[index]) << 4) | hexValues.indexOf(chars[index + 1]);
                bytes[i] = (byte) value;
            }

            byte xorKey = (byte) (bytes[0] ^ 0x2E);
            bytes[0] = xorKey;

            for (int i = 1; i < length; i++) {
                xorKey = (byte) (xorKey ^ bytes[i] ^ 50);
                bytes[i] = xorKey;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onSuccess(Object response) {
        String responseString = (String) response;
        // This runs before parsing, so the loading indicator stops as successful even if the body
        // later fails to parse.
        activity.binding.srl.finishLoadMore(true);

        try {
            Gson gson = new Gson();

            // Parse initial response to map
            HashMap initialResponse = gson.fromJson(responseString, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            WallpaperSearchActivity.setMap(activity, initialResponse);

            // Parse inner JSON object
            String innerJson = gson.toJson(WallpaperSearchActivity.getMap(activity).get(decodeHex("5c2524")));
            HashMap parsedInnerJson = gson.fromJson(innerJson, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            WallpaperSearchActivity.setMap(activity, parsedInnerJson);

            // Parse items
            String itemsJson = gson.toJson(WallpaperSearchActivity.getMap(activity).get(decodeHex("582125342f38303f")));
            ArrayList parsedItems = gson.fromJson(itemsJson, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            WallpaperSearchActivity.setNewItems(activity, parsedItems);

            // Add new items to the current list
            WallpaperSearchActivity.getItems(activity).addAll(WallpaperSearchActivity.getNewItems(activity));

            // Notify adapter with animation
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            RecyclerView.Adapter adapter = activity.binding.rv.getAdapter();
            // Fails with NullPointerException if the list has no adapter yet.
            Objects.requireNonNull(adapter);
            // Worked example: with 20 rows already shown and 10 new items, the list holds 30, so
            // insertion is reported from position 20 with count 10.
            int previousCount = WallpaperSearchActivity.getItems(activity).size() - WallpaperSearchActivity.getNewItems(activity).size();
            adapter.notifyItemRangeInserted(previousCount, WallpaperSearchActivity.getNewItems(activity).size());

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onError(Exception exception) {
        // Marks the load-more attempt as failed. The list and adapter are left untouched.
        activity.binding.srl.finishLoadMore(false);
    }
}
