/*
 * Handles the response of a music list request. It closes the loading dialog, parses the JSON body
 * into a list of row maps, and stores that list on the fragment. It then installs a new
 * MusicAdapter with an animated transition, and both listeners on that adapter are
 * MusicMoreClickListener instances. The static decodeHex turns the hex constants used as map keys
 * into text, and the sibling listener reuses it.
 */
package com.dradadex.xk.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentMusicListBinding;
import com.dradadex.xk.music.adapter.MusicAdapter;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicListLoadCallback extends ResponseReader {

    // Decodes an obfuscated hex string.
    public static String decodeHex(String hex) {
        try {
            // Each pair of lowercase hex digits becomes one byte, and an odd trailing character is
            // ignored. A character outside 0-9a-f gives indexOf -1, which corrupts that byte
            // instead of throwing.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | high);
            }

            byte key = (byte) 113;
            // The first byte is XORed with 0x0c, and each later byte with the previous decoded
            // byte and 113 (0x71). For input 1d42 that gives 0x1d^0x0c=0x11, then
            // 0x11^0x42^0x71=0x22.
            byte last = (byte) (data[0] ^ 0xc);
            data[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ data[i] ^ key);
                data[i] = last;
            }

            return new String(data, "UTF-8");

        } catch (Exception e) {
            // Any exception, such as data[0] being out of range for input under two characters, is
            // printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public void onSuccess(Object obj) {
        String str = (String) obj;
        final MusicListFragment musicListFragment = this.fragment;
        // The dialog is dismissed before parsing, so it closes even when parsing fails or the list
        // key is absent.
        AppUtils.loadingDialog.dismiss();
        try {
            // The list sits one level under a single key. Parse errors are caught below and a
            // missing key returns early, which leaves the old list and adapter in place.
            ArrayList<HashMap<String, Object>> parsedList = new Gson().fromJson(new Gson().toJson(((HashMap) new Gson().fromJson(str, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
            }.getType())).get(decodeHex("6d72606e746b76"))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            if (parsedList == null) {
                return;
            }
            MusicListFragment.setListmap(musicListFragment, parsedList);
            TransitionManager.beginDelayedTransition(this.fragment.binding.rv, new AutoTransition());
            MusicAdapter musicAdapter = new MusicAdapter(MusicListFragment.getListmap(musicListFragment));
            musicAdapter.setOnItemClickListener(new MusicMoreClickListener(this));
            musicAdapter.setOnMoreClickListener(new MusicMoreClickListener(this));
            this.fragment.binding.rv.setAdapter(musicAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final MusicListFragment fragment;

    public MusicListLoadCallback(MusicListFragment musicListFragment) {
        super(1);
        this.fragment = musicListFragment;
    }

    @Override
    public void onFailure(Exception e) {
        // Failure only closes the loading dialog, and the fragment's list and adapter stay as they
        // were.
        AppUtils.loadingDialog.dismiss();
    }
}
