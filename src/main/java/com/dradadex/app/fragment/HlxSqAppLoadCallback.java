/*
 * Loads one list for HlxSqAppFragment. On success it stops the refresh indicator, parses the JSON
 * body with Gson and stores the list found under the key from getMapKey in the fragment. It then
 * installs a new HlxSqAppAdapter on the RecyclerView with an animated transition, replacing the
 * previous adapter. On failure it only ends the refresh as unsuccessful.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.HlxSqAppAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

//数据加载回调
public final class HlxSqAppLoadCallback extends ResponseReader {
    public final HlxSqAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxSqAppLoadCallback(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object o) {
        String json = (String) o;
        HlxSqAppFragment fragment;
        FragmentMusicTwoBinding binding;
        binding = this.binding;
        // The refresh ends before parsing, so the indicator stops even when the body is malformed
        // and the catch below swallows the error.
        binding.getRoot().finishRefresh(true);
        try {
            // If the body is empty, Gson returns null and map.get below throws
            // NullPointerException, which the catch absorbs, leaving the shown list unchanged.
            HashMap<String, Object> map = (new Gson()).fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
            fragment = this.fragment;
            // The nested value is written back to JSON and parsed again so it gets the declared
            // ArrayList<HashMap> type rather than Gson's generic containers, in which every number
            // is a Double.
            HlxSqAppFragment.setListmap(fragment, (new Gson()).fromJson((new Gson()).toJson(map.get(getMapKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HlxSqAppAdapter(HlxSqAppFragment.getListmap(fragment));
            adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.OwnerlessListener(16));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        binding.getRoot().finishRefresh(false);
    }

    /**
     * Each pair of lowercase hex digits becomes one byte. The first byte is XORed with 65, and
     * each later byte with the already-converted previous byte and with 101. For example, made-up
     * bytes 0x10 0x20 give 0x51, then 0x20^0x51^0x65 = 0x14. Any exception is logged and yields an
     * empty string, and so does an empty constant, since bytes[0] is then out of range.
     */
    public static String getMapKey() {
        try {
            //将字符串转换为字节数组
            String hex = "317a796262" ;
            byte[] bytes = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                // indexOf returns -1 for uppercase or non-hex characters, which yields a wrong
                // byte instead of an exception.
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[2 * i]) << 4 | "0123456789abcdef".indexOf(chars[2 * i + 1]));
            }
            //解密
            byte key = 101;
            byte prev = bytes[0];
            bytes[0] = (byte) (prev ^ 65);//首位异或65
            for (int i = 1; i < bytes.length; i++) {
                prev = bytes[i];
                bytes[i] = (byte) (prev ^ bytes[i - 1] ^ key);//其他异或101
            }
            //将解密后的字节数组转换为字符串
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
