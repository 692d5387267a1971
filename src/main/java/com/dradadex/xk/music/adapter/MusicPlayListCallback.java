/*
 * Handles a successful response by parsing its JSON text with Gson. It walks down through nested
 * maps and lists and takes the list found under the first entry. That list is shown in the
 * header's RecyclerView through a MusicPlayListTwoAdapter, whose item clicks are forwarded back to
 * this callback. The decodeHex helper produces the map keys used at each step of that walk.
 */
package com.dradadex.xk.music.adapter;

import com.google.gson.Gson;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicHeaderBinding;
import com.dradadex.app.fragment.ForwardingCallback;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicPlayListCallback extends ResponseReader {

    public final MusicPlayListAdapter adapter;
    public final ItemMusicHeaderBinding binding;

    public MusicPlayListCallback(
            MusicPlayListAdapter adapter,
            ItemMusicHeaderBinding binding) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response must be the raw JSON string; any other type throws ClassCastException here.
        String json = (String) response;
        HashMap<String, Object> h = new Gson().fromJson(json, new MusicPlayListAdapter$1$1().getType());
        // Serializing the extracted value back to JSON and parsing it again turns Gson's generic
        // nested objects into a typed ArrayList of HashMaps. If this list is empty, get(0) on the
        // next line throws IndexOutOfBoundsException.
        ArrayList<HashMap<String, Object>> l1 = new Gson().fromJson(new Gson().toJson(h.get(MusicPlayListCallback.decodeHex(""))), new MusicPlayListAdapter$1$2().getType());
        ArrayList<HashMap<String, Object>> l2 = new Gson().fromJson(new Gson().toJson(l1.get((int) 0).get(MusicPlayListCallback.decodeHex(""))), new MusicPlayListAdapter$1$3().getType());
        BaseAdapter<HashMap<String, Object>> twoAdapter = new MusicPlayListTwoAdapter(l2);
        twoAdapter.setOnItemClickListener(new ForwardingCallback(4, this));
        com.dradadex.xk.databinding.ItemMusicHeaderBinding binding2 = binding;
        // Keeps up to 99 off-screen item views cached rather than rebinding them while scrolling.
        binding2.rv.setItemViewCacheSize(99);
        binding2.rv.setAdapter(twoAdapter);
    }

    @Override
    public final void onFailure(Exception e) {

    }

    /**
     * Turns each pair of characters into one byte by looking each character up in an alphabet
     * string for the high and low nibble, then undoes a chained XOR. The first byte is XORed with
     * 106, and each later byte is XORed with the previous decoded byte and the fixed key 11. An
     * odd trailing character is ignored, and any exception prints its stack trace and returns an
     * empty string.
     */
    public static String decodeHex(String hex) {
        try {
            int totalEncodedChars = hex.length();
            char[] encodedChars = hex.toCharArray();
            int totalBytes = totalEncodedChars / 2;
            byte[] decodedBytes = new byte[totalBytes];

            // Iterate over bytes
            for (int iByte = 0; iByte < totalBytes; iByte++) {
                decodedBytes[iByte] = (byte) (("".indexOf(encodedChars[iByte * 2]) << 4) | "".indexOf(encodedChars[iByte * 2 + 1]));
            }

            byte key = 11;
            byte cur_final = (byte) (decodedBytes[0] ^ 106);
            decodedBytes[0] = cur_final;

            for (int index = 1; index < totalBytes; index++) {
                cur_final = (byte) (cur_final ^ decodedBytes[index] ^ key);
                decodedBytes[index] = cur_final;
            }

            return new String(decodedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
