/*
 * Handles the response of a hot-search request for HotSearchActivity. On success it ends the
 * refresh as successful and parses the body into a map stored on the activity. It then extracts
 * one entry as a list of maps and shows it through a new HotSearchAdapter with an animated change.
 * On failure it only ends the refresh as failed.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.HotSearchAdapter;
import com.dradadex.xk.databinding.ActivityHotSearchBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class HotSearchCallback extends ResponseReader {
    public final HotSearchActivity activity;

    public HotSearchCallback(HotSearchActivity activity) {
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
            byte key = (byte) 7;
            bytes[0] = (byte) (bytes[0] ^ 0x2e);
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
        HotSearchActivity activity = this.activity;
        // The refresh is finished before parsing, so it is reported as successful even if the body
        // then fails to parse.
        activity.binding.srl.finishRefresh(true);
        try {
            HotSearchActivity.setMap(activity, new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The selected entry is serialized back to JSON and parsed again to get a typed list
            // of maps. A missing entry serializes as null and yields a null list.
            HotSearchActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(HotSearchActivity.getMap(activity).get(decodeHex("4a021212"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            HotSearchAdapter adapter = new HotSearchAdapter(HotSearchActivity.getListmap(activity));
            // Item clicks go to a SharedListener built with selector 17 and this callback.
            adapter.setOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(17, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        activity.binding.srl.finishRefresh(false);
    }
}
