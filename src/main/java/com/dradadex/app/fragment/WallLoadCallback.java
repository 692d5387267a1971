/*
 * Handles one load-more page for WallFragment. On success it ends the load-more indicator, then
 * parses the JSON body into the fragment's map. It replaces that map with the nested object under
 * one key and reads the item list under a second key into the fragment's listmap1. Those items are
 * appended to the fragment's main list and announced to the existing adapter as an inserted range,
 * so earlier rows stay in place. On failure it only ends load-more as unsuccessful.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WallLoadCallback extends ResponseReader {

    public final WallFragment fragment;
    public final FragmentWallBinding binding;

    public WallLoadCallback(WallFragment fragment, FragmentWallBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object o) {
        String json = (String) o;
        WallFragment fragment;
        FragmentWallBinding binding;
        binding = this.binding;
        // Load-more finishes before parsing, so the footer stops even when the body cannot be
        // parsed.
        binding.srl.finishLoadMore(true);
        try {
            fragment = this.fragment;
            // The fragment's map is overwritten step by step: first with the whole body, then with
            // its nested object. A failure after this line can leave the map at the intermediate
            // level or null.
            WallFragment.setMap(fragment, (new Gson()).fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType()));
            // If the outer key is missing, the round trip yields null, and the next line's get
            // throws NullPointerException, which the catch absorbs.
            WallFragment.setMap(fragment, (new Gson()).fromJson((new Gson()).toJson(WallFragment.getMap(fragment).get(decodeHex("126263"))), new TypeToken<HashMap<String, Object>>() {}.getType()));
            WallFragment.setListmap1(fragment, (new Gson()).fromJson((new Gson()).toJson(WallFragment.getMap(fragment).get(decodeHex("176378756964646062"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            // addAll throws NullPointerException when the page had no list, so nothing is appended
            // in that case.
            WallFragment.getListmap(fragment).addAll(WallFragment.getListmap1(fragment));
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // The inserted range starts at the old size; e.g. 20 items plus 10 new gives start 20,
            // count 10.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(WallFragment.getListmap(fragment).size() - WallFragment.getListmap1(fragment).size(), WallFragment.getListmap1(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        binding.srl.finishLoadMore(false);
    }

    /**
     * Converts lowercase hex into bytes, XORs the first byte with 96, then each later byte with
     * the previous converted byte and with 117, and decodes UTF-8. Failures, including empty
     * input, are logged and return an empty string.
     */
    public static String decodeHex(String hexString) {
        try {
            //将16进制字符串转换为字节数组
            byte[] bytes = new byte[hexString.length() / 2];
            char[] chars = hexString.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[2 * i]) << 4 | "0123456789abcdef".indexOf(chars[2 * i + 1]));
            }
            //解密
            byte key = 117;
            byte prev = bytes[0];
            bytes[0] = (byte) (prev ^ 96);//首位异或96
            for (int i = 1; i < bytes.length; i++) {
                prev = bytes[i];
                bytes[i] = (byte) (prev ^ bytes[i - 1] ^ key);//其他异或117
            }
            //将解密后的字节数组转换为字符串
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
