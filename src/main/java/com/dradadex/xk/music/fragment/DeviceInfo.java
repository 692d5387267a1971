/*
 * Handles the reply to a load-more request of MusicListFragment: it stops the load-more indicator,
 * reads a list from the JSON under the key from decodeFixedKey, appends that list to the
 * fragment's list and notifies the adapter of just the added range. On failure it stops the
 * indicator as failed.
 */
package com.dradadex.xk.music.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentMusicListBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class DeviceInfo extends ResponseReader {
    public final MusicListFragment fragment;
    
    public DeviceInfo(MusicListFragment musicListFragment) {
        super(1);
        this.fragment = musicListFragment;
    }
    
    /**
     * Turns seven character pairs into bytes, with the first character's table position as the
     * high nibble and the second's as the low nibble. It then XORs byte 0 with 21 and each later
     * byte with the already-decoded previous byte and 43; any exception yields an empty string.
     */
    public static String decodeFixedKey() {
        try {
            char[] chars = "".toCharArray();
            byte[] outputBytes = new byte[7];
            for (int i = 0; i < 7; i++) {
                outputBytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            byte currentKey = (byte)43;
            outputBytes[0] = (byte)(outputBytes[0] ^ 21);
            for (int i = 1; i < 7; i++) {
                outputBytes[i] = (byte)(outputBytes[i] ^ outputBytes[i - 1] ^ currentKey);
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
        ((FragmentMusicListBinding)fragment.binding).srl.finishLoadMore(true);
        try {
            // The map value is a generic Object, so a round trip through JSON turns it into the
            // list type. A missing key ends in addAll(null) throwing, which the catch below
            // absorbs with the list unchanged.
            ArrayList list = (ArrayList)new Gson().fromJson(
                    new Gson().toJson(((HashMap)new Gson().fromJson(response, new MusicListMapType1().getType())).get(decodeFixedKey())),
                    new MusicListListType1().getType());
            TransitionManager.beginDelayedTransition(((FragmentMusicListBinding)fragment.binding).rv, new AutoTransition());
            MusicListFragment.getListmap(fragment).addAll(list);
            RecyclerView.Adapter adapter = ((FragmentMusicListBinding)fragment.binding).rv.getAdapter();
            Objects.requireNonNull(adapter);
            // New items sit at the end, so 30 old items plus 10 new ones give start 30 and count
            // 10.
            adapter.notifyItemRangeInserted(MusicListFragment.getListmap(fragment).size() - list.size(), list.size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void onFailure(Exception exc) {
        ((FragmentMusicListBinding)this.fragment.binding).srl.finishLoadMore(false);
    }
}
