/*
 * Handles the reply to an app-list request for the fragment and binding held by the given
 * AppListCallback2. On success it switches the views from the placeholder layout to the list,
 * parses the JSON body into the fragment's map, converts one entry of that map into a list of
 * records, and appends those records to the fragment's list. It then posts a BackgroundLoadTask to
 * the UI thread. On failure it only posts an AppListHideRunnable. decodeHex turns the hex literals
 * used as map keys into strings at run time.
 */
package com.dradadex.app.fragment;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentAppListBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppListLoadCallback extends ResponseReader {

    public final AppListCallback2 holder;

    public AppListLoadCallback(AppListCallback2 holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object responsedata) {
        String str = (String) responsedata;
        AppListCallback2 instance = holder;
        AppListFragment fragment = instance.fragment;
        FragmentAppListBinding binding = instance.binding;
        try {
            // The view changes run before parsing, so a malformed body still ends the refresh and
            // shows the list, only without new rows.
            binding.srl.finishRefresh(true);
            binding.layout.setVisibility(View.GONE);
            binding.rv.setVisibility(View.VISIBLE);

            AppListFragment.setMap(fragment, new Gson().fromJson(str,
                    new
                            TypeToken<HashMap<String, Object>>() {
                            }.getType()));
            // The value is serialized back to JSON and parsed again, because Gson returns nested
            // values of a HashMap<String, Object> as generic maps and lists. The second pass gives
            // them the typed ArrayList<HashMap<String, Object>> shape.
            AppListFragment.setList(fragment, new Gson().fromJson(new Gson().toJson(
                    AppListFragment.getMap(fragment).get(decodeHex("48434f5e"))),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()));
            // Records are appended, not replaced, so each successful load adds to what the list
            // already holds.
            AppListFragment.getListmap(fragment).addAll(AppListFragment.getList(fragment));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }


        // Runs whether or not parsing succeeded.
        fragment.context.runOnUiThread(new BackgroundLoadTask(0, this, binding));
    }

    @Override
    public final void onFailure(Exception e) {
        AppListCallback2 instance = holder;
        Activity activity = instance.fragment.context;
        FragmentAppListBinding binding = instance.binding;

        activity.runOnUiThread(new AppListHideRunnable(binding, 1));
    }


    /**
     * Reads pairs of lowercase hex digits as bytes and drops a trailing odd character. It XORs the
     * first byte with a constant and each later byte with the already decoded previous byte and
     * the key. The result is read as UTF-8. Any exception, such as empty input failing at data[0],
     * returns "".
     */
    public static String decodeHex(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = 0x52;
            data[0] ^= 0x3C;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= data[i - 1] ^ key;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
