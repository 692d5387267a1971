/*
 * Handles a refresh response for the avatar list. The body is parsed into a map, and a nested
 * object under one decoded key replaces that map on the fragment. The array under a second decoded
 * key becomes a new list shown through a fresh AvatarAdapter. Because the adapter is rebuilt
 * rather than appended to, each successful response replaces the whole list. The refresh indicator
 * is closed as successful before parsing, and only a request failure closes it as failed.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.xk.adapter.AvatarAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentAvatarBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class AvatarCallback extends ResponseReader {

    public final AvatarFragament fragment;

    public final FragmentAvatarBinding binding;

    public AvatarCallback(AvatarFragament fragament, FragmentAvatarBinding binding) {
        super(1);
        this.fragment = fragament;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object o) {
        String response = (String) o;
        binding.srl.finishRefresh(true);
        try {
            HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            AvatarFragament.setMap(fragment, map);
            HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(AvatarFragament.getMap(fragment).get(decodeHex("7c4544"))), new TypeToken<HashMap<String, Object>>(){}.getType());
            // A missing or JSON-null nested object stops here, leaving the fragment's map set to
            // the outer response and the current adapter in place.
            if (map1 == null) {
                return;
            }
            AvatarFragament.setMap(fragment, map1);
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(AvatarFragament.getMap(fragment).get(decodeHex("6f4545474741"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            AvatarFragament.setListmap(fragment, list);
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new AvatarAdapter(AvatarFragament.getListmap(fragment));
            adapter.setOnItemClickListener(new CallbackRouter(20, this));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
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
            // Each pair of lowercase hex digits becomes one byte, e.g. 'a' and '5' give (10 << 4)
            // | 5 = 0xa5, and an odd trailing digit is dropped.
            byte[] data = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < data.length; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            byte[] output = new byte[data.length];
            byte prev = 0x0e;
            byte mask = 0x52;
            // Each output byte depends on the one before it, so bytes are decoded in order. An
            // empty input fails here on output[0] and the catch returns an empty string.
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
