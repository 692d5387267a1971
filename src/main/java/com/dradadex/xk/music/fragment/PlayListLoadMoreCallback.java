/*
 * Appends the next page of playlists. The JSON response is unwrapped to a list of row maps, stored
 * as the fragment's second list, appended to the main list, and announced to the existing adapter
 * as an inserted range. It relies on PlayListRefreshCallback having set an adapter on the
 * RecyclerView first.
 */
package com.dradadex.xk.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentPlaylistBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PlayListLoadMoreCallback extends ResponseReader {

    // Decodes the obfuscated key used to read the response maps.
    public static String decodeFixedKey() {
        try {
            // This uses the same hex and XOR-chain decoding as the other decoders, but fixed to
            // four bytes. The first byte is XORed with 0x3e, and each later one with the previous
            // result and 0x6d.
            char[] chars = "5a687878".toCharArray();
            byte[] data = new byte[4];
            for (int i = 0; i < 4; i++) {
                int high = "0123456789abcdef".indexOf(chars[2 * i]) << 4;
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[2 * i + 1]) | high);
            }
            byte key = (byte) 0x6d;
            byte last = (byte) (data[0] ^ 0x3e);
            data[0] = last;
            for (int i = 1; i < 4; i++) {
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
        // Loading is marked finished before parsing, so the footer stops even if parsing throws.
        binding.srl.finishLoadMore(true);
        final HashMap<String,Object> map=new Gson().fromJson(r,new TypeToken<HashMap<String,Object>>(){}.getType());
        // The list sits two levels deep under the same key. Each level is re-serialized with Gson
        // and parsed again into the wanted type.
        final HashMap<String,Object> map1=new Gson().fromJson(new Gson().toJson(map.get(decodeFixedKey())),new TypeToken<HashMap<String,Object>>(){}.getType());
        final ArrayList<HashMap<String,Object>> data=new Gson().fromJson(new Gson().toJson(map1.get(decodeFixedKey())),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
        PlayListFragment.setSecondListmap(fragment, data);
        TransitionManager.beginDelayedTransition(binding.rv,new AutoTransition());
        PlayListFragment.getListmap(fragment).addAll(PlayListFragment.getSecondListmap(fragment));
        binding.rv.setItemViewCacheSize(PlayListFragment.getListmap(fragment).size());
        // The start index is the new total minus the batch size: with 20 rows and 10 new, rows 20
        // to 29 are announced. This must follow addAll so that the counts match.
        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(PlayListFragment.getListmap(fragment).size()-PlayListFragment.getSecondListmap(fragment).size(),PlayListFragment.getSecondListmap(fragment).size());
    }
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListLoadMoreCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(1);
        this.fragment=fragment;
        this.binding=binding;
    }

    @Override
    public void onFailure(Exception e) {
        binding.srl.finishLoadMore(false);
    }
}
