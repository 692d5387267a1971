/*
 * Handles the recommended-playlists response. It dismisses the shared loading dialog and unwraps
 * the JSON two levels down to a list of playlist maps. An empty map is then put in front as the
 * header row, and the list is shown in a three-column grid whose span sizes come from
 * HeaderSpanSizeLookup. Clicks go through ForwardingCallback carrying this callback; a failed
 * request only dismisses the dialog.
 */
package com.dradadex.xk.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.app.fragment.ForwardingCallback;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.xk.music.adapter.MusicPlayListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The recommended song lists (MusicTwoFragment.getPlayList): a header row (the rank lists) and then
 * the lists three to a row; a list opens its songs in the song list page.
 */
public final class MusicTwoCallback extends ResponseReader {
    public final MusicTwoFragment fragment;

    public MusicTwoCallback(MusicTwoFragment musicTwoFragment) {
        super(1);
        this.fragment = musicTwoFragment;
    }

    /**
     * This is the same chained decoding as BangListCallback.decodeHex, with its own first-byte
     * value and key. An odd final hex digit is dropped, and any exception gives an empty string.
     */
    public static String decodeHex(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            byte key = 0x3d;
            bytes[0] = (byte) (bytes[0] ^ 0x61);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object obj) {
        final String response = (String) obj;
        AppUtils.loadingDialog.dismiss();
        try {
            HashMap map = (HashMap) new Gson().fromJson(response, new MusicTwoMapType1().getType());
            // A missing outer key makes map2 null, so the get on it throws the
            // NullPointerException caught below and the grid is left untouched.
            HashMap map2 = (HashMap) new Gson().fromJson(new Gson().toJson(map.get(decodeHex(""))), new MusicTwoMapType2().getType());
            // The result is held as an ArrayList, so the header can be inserted at index 0 and
            // every playlist moves down by one: with three playlists, grid positions 1 to 3 are
            // the playlists and position 0 is the header.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map2.get(decodeHex(""))), new MusicTwoListType1().getType());
            // Row 0 is the header that shows the rank lists.
            list.add(0, new HashMap<>());
            FragmentMusicTwoBinding binding = fragment.binding;
            // The grid has three columns; HeaderSpanSizeLookup decides how many of them each
            // position takes.
            GridLayoutManager manager = new GridLayoutManager(fragment.context, 3);
            manager.setSpanSizeLookup(new HeaderSpanSizeLookup());
            // The transition starts before the layout manager and adapter are replaced, so the
            // switch is animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            binding.rv.setLayoutManager(manager);
            MusicPlayListAdapter adapter = new MusicPlayListAdapter(list);
            // The click listener gets this callback, through which it can reach fragment and its
            // binding.
            adapter.setOnItemClickListener(new ForwardingCallback(5, this));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception exc) {
        AppUtils.loadingDialog.dismiss();
    }
}
