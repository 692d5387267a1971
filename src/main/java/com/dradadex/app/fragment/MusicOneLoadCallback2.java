/*
 * Loads the list for MusicOneFragment. onSuccess ends the pull-to-refresh, parses the JSON body
 * and stores the list under the key given by decodeHex in the fragment. It then sets a new
 * MusicOneAdapter, whose item clicks go to a CallbackRouter holding this callback. onFailure ends
 * the refresh as unsuccessful and changes nothing else.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.xk.adapter.MusicOneAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMusicOneBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicOneLoadCallback2 extends ResponseReader{

    public final MusicOneFragment fragment;
    public final FragmentMusicOneBinding binding;

    public MusicOneLoadCallback2(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object o) {
        String json = (String) o;
        MusicOneFragment fragment;
        FragmentMusicOneBinding binding;
        binding = this.binding;
        // The refresh finishes first, so it stops even if parsing below fails.
        binding.getRoot().finishRefresh(true);
        try {
            // An empty body makes Gson return null, so map.get throws NullPointerException and the
            // catch leaves the current list and adapter in place.
            HashMap<String, Object> map = (new Gson()).fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
            fragment = this.fragment;
            // The round trip through toJson converts Gson's untyped nested value into an ArrayList
            // of HashMap; a missing key passes null through to the fragment.
            MusicOneFragment.setListmap(fragment, (new Gson()).fromJson((new Gson()).toJson(map.get(decodeHex("452d3f312b3429"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new MusicOneAdapter(MusicOneFragment.getListmap(fragment));
            // The router receives this callback, so the click handler can reach the fragment and
            // binding held here.
            adapter.setOnItemClickListener(new CallbackRouter(23, this));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts lowercase hex into bytes two digits at a time, XORs the first byte with 36, then
     * XORs each later byte with the previous already-converted byte and with 46, and reads the
     * result as UTF-8. Because the chain uses converted bytes, every output byte depends on all
     * earlier ones. An empty or unparsable input is logged and returns an empty string.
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
            byte key = 46;
            byte prev = bytes[0];
            bytes[0] = (byte) (prev ^ 36);//首位异或36
            for (int i = 1; i < bytes.length; i++) {
                prev = bytes[i];
                bytes[i] = (byte) (prev ^ bytes[i - 1] ^ key);//其他异或46
            }
            //将解密后的字节数组转换为字符串
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception e) {
        binding.getRoot().finishRefresh(false);
    }

}
