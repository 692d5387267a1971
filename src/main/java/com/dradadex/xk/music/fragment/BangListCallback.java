/*
 * Handles the rank-list response. It dismisses the shared loading dialog, unwraps the JSON two
 * levels down to the song list, stores that list on the fragment and shows it in a new
 * MusicBangListAdapter whose row and more-button clicks both go to MusicPlayClickListener. A
 * failed request only dismisses the dialog, so the list on screen stays as it was.
 */
package com.dradadex.xk.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;
import com.dradadex.xk.databinding.FragmentMusicListBinding;
import com.dradadex.xk.music.adapter.MusicBangListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The songs of a rank list (MusicListFragment.getBangList): they fill the song list, a row starts
 * the list at that song and its more button offers the song for download.
 */
public final class BangListCallback extends ResponseReader {
    public final MusicListFragment fragment;

    public BangListCallback(MusicListFragment musicListFragment) {
        super(1);
        this.fragment = musicListFragment;
    }

    /**
     * Turns each pair of hex digits into one byte. It then undoes a chain: the first byte is XORed
     * with a fixed value and each later byte with key and the already decoded byte before it, so
     * every byte depends on all earlier ones. An odd final digit is dropped, and any exception
     * gives an empty string.
     */
    public static String decodeHex(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            byte key = 0x4a;
            bytes[0] = (byte) (bytes[0] ^ 0x27);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decode(String hex) {
        return decodeHex(hex);
    }

    @Override
    public void onSuccess(Object obj) {
        final String response = (String) obj;
        // The dialog is closed before parsing so that it goes away even when the response cannot
        // be read.
        AppUtils.loadingDialog.dismiss();
        try {
            // Each inner value is written back to JSON and parsed again with its own type, so the
            // next level comes out as a typed map or list.
            HashMap map = (HashMap) new Gson().fromJson(response, new MusicListMapType4().getType());
            // If the outer key is missing, map2 comes out null and the get on it throws the
            // NullPointerException caught below, so the screen keeps its old list.
            HashMap map2 = (HashMap) new Gson().fromJson(new Gson().toJson(map.get(decodeHex(""))), new MusicListMapType5().getType());
            MusicListFragment.setListmap(fragment, (ArrayList) new Gson().fromJson(new Gson().toJson(map2.get(decodeHex(""))), new MusicListListType3().getType()));
            // The transition starts before the adapter is swapped, so the change from the old rows
            // to the new ones is animated.
            TransitionManager.beginDelayedTransition(fragment.binding.rv, new AutoTransition());
            MusicBangListAdapter adapter = new MusicBangListAdapter(MusicListFragment.getListmap(fragment));
            // Both listeners are given this callback, through which they reach fragment.
            adapter.setOnItemClickListener(new MusicPlayClickListener(this));
            adapter.setOnMoreClickListener(new MusicPlayClickListener(this));
            fragment.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception exc) {
        AppUtils.loadingDialog.dismiss();
    }
}
