/*
 * Replaces the playlist screen's contents after a refresh. The JSON response is unwrapped to a
 * list of row maps and stored as the fragment's main list. It is then shown through a new
 * two-column grid and a new PlayListAdapter, whose item clicks go to a ForwardingCallback built
 * around this callback. Failure only ends the refresh indicator as unsuccessful.
 */
package com.dradadex.xk.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentPlaylistBinding;
import com.dradadex.app.fragment.ForwardingCallback;
import com.dradadex.xk.music.adapter.PlayListAdapter;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlayListRefreshCallback extends ResponseReader {

    // Decodes an obfuscated hex string.
    public static String decodeHex(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // This is the same hex and XOR-chain decoding as MusicListLoadCallback.decodeHex,
                // with 0x1d for the first byte and 11 (0x0b) as the key. Any exception yields an
                // empty string.
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | high);
            }

            byte key = (byte) 11;
            byte last = (byte) (data[0] ^ 0x1d);
            data[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ data[i] ^ key);
                data[i] = last;
            }

            return new String(data, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object responseBody) {
        String r=(String) responseBody;
        // The refresh indicator is ended as successful before parsing, so it stops even if parsing
        // throws.
        binding.srl.finishRefresh(true);
        final HashMap<String,Object> map=new Gson().fromJson(r,new TypeToken<HashMap<String,Object>>(){}.getType());
        final HashMap<String,Object> map1=new Gson().fromJson(new Gson().toJson(map.get(decodeHex("790e1e1e"))),new TypeToken<HashMap<String,Object>>(){}.getType());
        final ArrayList<HashMap<String,Object>> data=new Gson().fromJson(new Gson().toJson(map1.get(decodeHex("790e1e1e"))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
        // The main list is replaced rather than extended. PlayListLoadMoreCallback later appends
        // to this list and notifies the adapter created below.
        PlayListFragment.setListmap(fragment, data);
        TransitionManager.beginDelayedTransition(binding.rv,new AutoTransition());
        // A new layout manager and adapter are installed on each refresh, so any earlier adapter
        // is dropped.
        GridLayoutManager glm=new GridLayoutManager(fragment.context,2);
        binding.rv.setLayoutManager(glm);
        PlayListAdapter ad=new PlayListAdapter(PlayListFragment.getListmap(fragment));
        ad.setOnItemClickListener(new ForwardingCallback(6, this));
        binding.rv.setAdapter(ad);
    }
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListRefreshCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(1);
        this.fragment=fragment;
        this.binding=binding;
    }

    @Override
    public void onFailure(Exception e) {
        binding.srl.finishRefresh(false);
    }
}
