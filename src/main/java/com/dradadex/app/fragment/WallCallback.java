/*
 * Handles a refresh response for the wallpaper grid. The JSON body is parsed into a map, a nested
 * object under one decoded key replaces that map on the fragment, and the array under a second
 * decoded key becomes the fragment's list. A new WallOneAdapter over that list and a three-column
 * GridLayoutManager are installed on every success, so each response replaces the whole grid. The
 * refresh indicator is closed as successful before parsing, and parse errors and null values are
 * only logged.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallOneAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallCallback extends ResponseReader {

    public final WallFragment fragment;

    public final FragmentWallBinding binding;

    public WallCallback(WallFragment fragment, FragmentWallBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        binding.srl.finishRefresh(true);
        try {
            HashMap<String, Object> map = new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            WallFragment.setMap(fragment, map);
            // The value is round-tripped through JSON to turn Gson's untyped nested object into a
            // typed map.
            HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(WallFragment.getMap(fragment).get(decodeHex("2f3031"))), new TypeToken<HashMap<String, Object>>(){}.getType());
            WallFragment.setMap(fragment, map1);
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(WallFragment.getMap(fragment).get(decodeHex("2b3430213a2d252a"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            WallFragment.setListmap(fragment, list);
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallOneAdapter(WallFragment.getListmap(fragment));
            // Tapping a wallpaper runs an empty handler, so it has no effect.
            adapter.setOnItemClickListener((v, pos, item) -> {

            });
            binding.rv.setLayoutManager(new GridLayoutManager(fragment.context, 3));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        binding.srl.finishRefresh(false);
    }

    // Decodes a hex string whose bytes are chained with XOR against fixed keys.
    public static String decodeHex(String hex) {
        try {
            byte[] data = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < data.length; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            byte[] output = new byte[data.length];
            // The first byte is XORed with this start value alone, and each later byte with the
            // previous decoded byte and the mask. The output length is half the hex length, e.g.
            // six digits give three bytes.
            byte prev = 0x5d;
            byte mask = 0x27;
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
