/*
 * Handles the reply to PlayListAllFragment's tag request. It closes the loading dialog, reads a
 * list from the JSON and takes the inner list of that list's second element. For each entry in it,
 * it creates a PlayListFragment whose argument and title come from that entry. The pages go into a
 * ViewPager2 that ignores swipes, and the same entries feed a MovieButtonAdapter in flRv with the
 * first button selected. Failure only closes the dialog.
 */
package com.dradadex.xk.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.SortComparator;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.databinding.FragmentPlaylistAllBinding;
import com.dradadex.xk.movie.adapter.MovieButtonAdapter;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class TrackerHolder extends ResponseReader {
    public final PlayListAllFragment fragment;
    
    public TrackerHolder(PlayListAllFragment playListAllFragment) {
        super(1);
        this.fragment = playListAllFragment;
    }
    
    /**
     * Uses the same hex-pair and chaining scheme as the other decoders, with 0x16 for byte 0 and
     * 100 (0x64) as the chaining key; failures are printed and return an empty string.
     */
    public static String decodeHex(String input) {
        try {
            byte[] bytes = new byte[input.length() / 2];
            char[] chars = input.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            byte currentKey = (byte)100;
            bytes[0] = (byte)(bytes[0] ^ 0x16);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ currentKey);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public final void onSuccess(Object obj) {
        final String response = (String)obj;
        
        // The dialog is dismissed before parsing, so a malformed reply still closes it.
        AppUtils.loadingDialog.dismiss();
        try {
            ArrayList list = (ArrayList)new Gson().fromJson(new Gson().toJson(((HashMap)new Gson().fromJson(response, new PlayListAllFragment$1$1().getType())).get(decodeHex(""))), new PlayListAllFragment$1$2().getType());
            // The outer list must have at least two elements, since index 1 is read.
            ArrayList list2 = (ArrayList)new Gson().fromJson(new Gson().toJson(((HashMap)list.get(1)).get(decodeHex(""))), new PlayListAllFragment$1$3().getType());
            PlayListAllFragment fragment = this.fragment;
            for (int i = 0; i < list2.size(); i++) {
                Bundle bundle = new Bundle();
                // Gson reads JSON numbers in an Object map as Double, so a numeric value 123
                // becomes the string "123.0", and a missing value becomes "null".
                bundle.putString(decodeHex(""), String.valueOf(((HashMap)list2.get(i)).get(decodeHex(""))));
                Fragment playListFragment = new PlayListFragment();
                playListFragment.setArguments(bundle);
                // Fragments and titles are added in the same step, so page i and title i keep
                // equal indexes.
                PlayListAllFragment.getFragments(fragment).add(playListFragment);
                PlayListAllFragment.getStrings(fragment).add(String.valueOf(((HashMap)list2.get(i)).get(decodeHex(""))));
            }
            // The adapter pages the fragments; the lines that follow keep three pages on each side
            // attached and turn off swiping.
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(fragment.requireActivity(), PlayListAllFragment.getFragments(fragment));
            ((FragmentPlaylistAllBinding)fragment.binding).viewPager.setOffscreenPageLimit(3);
            ((FragmentPlaylistAllBinding)fragment.binding).viewPager.setAdapter(viewPager2Adapter);
            ((FragmentPlaylistAllBinding)fragment.binding).viewPager.setUserInputEnabled(false);
            MovieButtonAdapter movieAdapter = new MovieButtonAdapter(list2);
            movieAdapter.setOnItemClickListener(new SortComparator(9, this, movieAdapter));
            // Marks the first button selected, matching the first page the pager shows.
            movieAdapter.setSelection(0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.context);
            TransitionManager.beginDelayedTransition(((FragmentPlaylistAllBinding)fragment.binding).flRv, new AutoTransition());
            ((FragmentPlaylistAllBinding)fragment.binding).flRv.setLayoutManager(linearLayoutManager);
            ((FragmentPlaylistAllBinding)fragment.binding).flRv.setAdapter(movieAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void onFailure(Exception exc) {
        AppUtils.loadingDialog.dismiss();
    }
}
