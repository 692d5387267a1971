/*
 * Handles a refresh response for the app list in the music-two layout. The JSON body is parsed
 * into a map, the array under a decoded key becomes the fragment's list, and a new HlxAppAdapter
 * built from it replaces the RecyclerView's adapter. Only the list is kept on the fragment, not
 * the parsed map. The binding's root view is the refresh layout, so it is closed as succeeded
 * before parsing, or as failed when the request fails.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.HlxAppAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class HlxAppDataCallback extends ResponseReader {

    public final HlxAppFragment fragment;

    public final FragmentMusicTwoBinding binding;

    public HlxAppDataCallback(HlxAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        binding.getRoot().finishRefresh(true);
        try {
            HashMap<String, Object> map1 = new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Writing the Object value back to JSON and reading it again turns Gson's untyped
            // nested structure into a typed list of maps.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map1.get(decodeKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            HlxAppFragment.setListmap(fragment, list);
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HlxAppAdapter(HlxAppFragment.getListmap(fragment));
            // Item clicks are accepted with an empty handler, so tapping an entry has no effect.
            adapter.setOnItemClickListener((v, pos, item) -> {

            });
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        binding.getRoot().finishRefresh(false);
    }

    // Decodes a hex string whose bytes are chained with XOR against fixed keys.
    public static String decodeKey() {
        try {
            String hex = "5d33393d31243536";
            byte[] data = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < data.length; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            byte[] output = new byte[data.length];
            // The first byte is XORed only with this start value. Every later byte also folds in
            // the previous decoded byte and the mask, so bytes must be decoded in order.
            byte prev = 0x3a;
            byte mask = 0x35;
            output[0] = (byte) (data[0] ^ prev);
            for (int i = 1; i < data.length; i++) {
                output[i] = (byte) (data[i] ^ output[i - 1] ^ mask);
            }
            return new String(output, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
