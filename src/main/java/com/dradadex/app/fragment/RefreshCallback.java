/*
 * Handles the server reply to a pull-to-refresh request for a music list. The reply is parsed as a
 * JSON array of maps that replaces the fragment's list. A fresh adapter with a click handler is
 * built over the new list and installed with an animated transition. The refresh indicator is
 * closed on success and on failure.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.xk.adapter.MusicTwoAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class RefreshCallback extends ResponseReader {
    public final MusicTwoFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public RefreshCallback(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Decodes a hex string whose bytes are XOR-chained.
    public static String decodeHex(String hex) {
        try {
            // An odd-length input drops its last character; an empty one fails on the first byte
            // and falls to the catch.
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            var bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "0123456789abcdef".indexOf(chars[index]) << 4;
                // Only lowercase hex digits are recognized; any other character gives indexOf -1,
                // and ORing -1 sets every bit of the byte.
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[index + 1]) | high);
            }
            byte key = (byte) 98;
            // As in the other decoders, the first byte uses its own XOR value and each later byte
            // is chained through the previous result and the key.
            byte previous = (byte) (bytes[0] ^ 0x2d);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        var fragment = this.fragment;
        var binding = this.binding;
        // The indicator is closed before parsing, so a bad reply still stops it.
        binding.getRoot().finishRefresh(true);
        try {
            // If parsing throws, setListmap is never called and the old list stays in place.
            MusicTwoFragment.setListmap(fragment, new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            // Starting the transition before setAdapter animates the swap from the old rows to the
            // new ones.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> musicAdapter = new MusicTwoAdapter(MusicTwoFragment.getListmap(fragment));
            // A new adapter is built on every refresh, so the click listener has to be attached
            // again each time.
            musicAdapter.setOnItemClickListener(new CallbackRouter(25, this));
            binding.rv.setAdapter(musicAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception error) {
        // On failure, only the indicator is closed; the list and adapter remain as they were.
        binding.getRoot().finishRefresh(false);
    }
}
