/*
 * Hosts a set of playlist pages. lazyLoad calls getRcmTagList, which shows the loading dialog and
 * sends one request. The request's URL and header name come from stringDecrypt, and the WebView
 * default user agent is the header value. TrackerHolder handles the reply and fills the fragments
 * and strings lists through the static getters, keeping the two lists index-aligned.
 */
package com.dradadex.xk.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentPlaylistAllBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    /**
     * Key 0x27 XOR 0x1E gives the chaining key 0x39; byte 0 is XORed with 0x6A, and each later
     * byte is XORed with the decoded previous byte and that key.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            byte[] bytes = new byte[input.length() / 2];
            char[] chars = input.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            byte currentKey = (byte)(key ^ 0x1E);
            bytes[0] = (byte)(bytes[0] ^ 0x6A);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ currentKey);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } 
    }
    
    
    /**
     * Returns the live field, so callers add titles straight into this fragment.
     */
    public static ArrayList getStrings(PlayListAllFragment text) {
        return  text.strings;
    }
    
    public static ArrayList getFragments(PlayListAllFragment fragment) {
        return  fragment.fragments;
    }
    
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity context) {
        
    
    }
    
    
    public void getRcmTagList() {
        AppUtils.showLoadingDialog(context);
        NetworkApi.HttpRequest2 httpRequest = new NetworkApi.HttpRequest2();
        httpRequest.url = stringDecrypt("",  0x27);
        httpRequest.addHeader(stringDecrypt("", 0x27), WebSettings.getDefaultUserAgent(requireContext()));
        httpRequest.newCall().enqueue(new TrackerHolder(PlayListAllFragment.this));
    }
    
    @Override
    public void lazyLoad() {
        getRcmTagList();
    }
}
