/*
 * Handles the reply to the main list request of MusicListFragment. It closes the shared loading
 * dialog, goes two map levels into the JSON to reach a list, makes that list the fragment's list
 * and builds a new MusicAdapter over it with click and more-click listeners. Failure only closes
 * the dialog and leaves the old adapter in place.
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

public final class MusicListCallback extends ResponseReader {
    public final MusicListFragment fragment;
    
    public MusicListCallback(MusicListFragment musicListFragment) {
        super(1);
        this.fragment = musicListFragment;
    }
    
    /**
     * Reads length/2 character pairs, so a trailing odd character is ignored; an empty input makes
     * the write to byte 0 throw, and the method returns an empty string.
     */
    public static String decodeHex(String hexString) {
        try {
            // 每两个字符解码为一个字节
            int len = hexString.length() / 2;
            byte[] outputBytes = new byte[len];
            char[] chars = hexString.toCharArray();
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[(i * 2) + 1]);
                outputBytes[i] = (byte) (high | low);
            }
            byte fixedKey = 0x2A;
            // 首字节与 0x3C 异或，其余字节与前一字节及密钥异或
            outputBytes[0] = (byte) (outputBytes[0] ^ 0x3C);
            for (int i = 1; i < len; i++) {
                // Each byte chains on the already-decoded previous byte: raw 0x01 and 0x02 become
                // 0x3D, then 0x02 ^ 0x3D ^ 0x2A = 0x15.
                outputBytes[i] = (byte) (outputBytes[i] ^ outputBytes[i - 1] ^ fixedKey);
            }
            return new String(outputBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public final void onSuccess(Object obj) {
        final String response = (String)obj;
        MusicListFragment fragment = this.fragment;
        // The dialog is dismissed first, so it closes even if parsing fails.
        AppUtils.loadingDialog.dismiss();
        try {
            HashMap map = (HashMap)new Gson().fromJson(response, new MusicListMapType2().getType());
            HashMap map2 = (HashMap)new Gson().fromJson(new Gson().toJson(map.get(decodeHex(""))), new MusicListMapType3().getType());
            // The fragment's list is replaced rather than appended to, so each successful reply
            // starts the list over.
            MusicListFragment.setListmap(fragment, (ArrayList)new Gson().fromJson(new Gson().toJson(map2.get(decodeHex(""))), new MusicListListType2().getType()));
            TransitionManager.beginDelayedTransition(((FragmentMusicListBinding)fragment.binding).rv, new AutoTransition());
            MusicAdapter musicAdapter = new MusicAdapter(MusicListFragment.getListmap(fragment));
            // Item clicks and more-button clicks each get their own listener instance, both built
            // from this callback.
            musicAdapter.setOnItemClickListener(new MusicListItemListener(this));
            musicAdapter.setOnMoreClickListener(new MusicListItemListener(this));
            ((FragmentMusicListBinding)fragment.binding).rv.setAdapter(musicAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void onFailure(Exception exc) {
        AppUtils.loadingDialog.dismiss();
    }
}
