/*
 * Shows one paged playlist whose id comes from the fragment arguments. lazyLoad triggers the
 * refresh layout, whose PlayListEventHandler listeners reach refresh or loadMore. Refresh resets
 * the offset ye to 1 and loadMore advances it by 30. Each builds a URL from decoded parts, ye and
 * id, then sends it with its own callback. The callbacks read and replace listmap and listmap1
 * through the static accessors.
 */
package com.dradadex.xk.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentPlaylistBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {
    /**
     * This is the offset sent in the URL: 1 after a refresh, then 31, 61 and so on for each
     * load-more.
     */
    private int ye = 1;
    private String id;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    
    
    
    
    private void refreshPlayList(FragmentPlaylistBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ye = 1;
        NetworkApi.HttpRequest2 httpRequest = new NetworkApi.HttpRequest2();
        httpRequest.url = stringDecrypt("", 0x53) + ye + stringDecrypt("", 0x53) + id;
        httpRequest.addHeader(stringDecrypt("", 0x53), WebSettings.getDefaultUserAgent(requireContext()));
        httpRequest.newCall().enqueue(new PlayListRefreshCallback(PlayListFragment.this, binding));
    }
    
    
    private void loadMorePlayList(FragmentPlaylistBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The offset advances before the URL is built, so the first load-more after a refresh asks
        // for offset 31.
        ye = ye + 30;
        NetworkApi.HttpRequest2 httpRequest = new NetworkApi.HttpRequest2();
        httpRequest.url = stringDecrypt("", 0x53) + ye + stringDecrypt("", 0x53) + id;
        httpRequest.addHeader(stringDecrypt("", 0x53), WebSettings.getDefaultUserAgent(requireContext()));
        httpRequest.newCall().enqueue(new PlayListLoadMoreCallback(PlayListFragment.this, binding));
    }
    
    
    public static String stringDecrypt(String input, int key) {
        try {
            byte[] bytes = new byte[input.length() / 2];
            char[] chars = input.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            // With key 0x53 the chaining key is 0x53 XOR 0x05 = 0x56, and byte 0 is XORed with
            // 0x4C.
            byte currentKey = (byte)(key ^ 0x05);
            bytes[0] = (byte)(bytes[0] ^ 0x4C);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ currentKey);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } 
    }
    
    
    public static ArrayList getListmap(PlayListFragment playListFragment) {
        return playListFragment.listmap;
    }
    
    
    /**
     * Swaps in a new list object, so code holding the old reference keeps seeing the old list.
     */
    public static void setListmap(PlayListFragment playListFragment, ArrayList arrayList) {
        playListFragment.listmap = arrayList;
    }
    
    
    public static void setSecondListmap(PlayListFragment playListFragment, ArrayList arrayList) {
        playListFragment.listmap1 = arrayList;
    }
    
    
    /**
     * These static entry points let listeners in this package drive the private request methods.
     */
    public static void loadMore(PlayListFragment playListFragment, FragmentPlaylistBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        playListFragment.loadMorePlayList(binding, refreshLayout);
    }
    
    
    public static ArrayList getSecondListmap(PlayListFragment playListFragment) {
        return playListFragment.listmap1;
    }
    
    
    public static void refresh(PlayListFragment playListFragment, FragmentPlaylistBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        playListFragment.refreshPlayList(binding, refreshLayout);
    }
    
    @Override
    public void onInitView(Bundle savedInstanceState, final FragmentPlaylistBinding binding, FragmentActivity context) {
        // Keeps up to 9999 off-screen item views cached instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments, id stays null and no refresh or load-more listener is set.
        if (getArguments() != null) {
            id = getArguments().getString(stringDecrypt("", 0x53));
            // Refresh and load-more get separate PlayListEventHandler instances over the same
            // fragment and binding.
            binding.srl.setOnRefreshListener(new PlayListEventHandler(PlayListFragment.this, binding));
            binding.srl.setOnLoadMoreListener(new PlayListEventHandler(PlayListFragment.this, binding));
        }
    
    
    }
    
    @Override
    public void lazyLoad() {
        // Starts a refresh with zero delay, which runs the refresh listener set in onInitView.
        binding.srl.autoRefresh(0);
    }
}
