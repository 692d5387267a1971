/*
 * Loads song lists from three kinds of requests: a paged search, a ranking list by id and a
 * playlist by id. Each request builds a URL from decoded fragments, shows a loading dialog and
 * enqueues a callback that receives this fragment. Callbacks exchange results through the static
 * listmap accessors. Only the search turns on load-more, whose listener calls back into
 * loadNextPage for further pages.
 */
package com.dradadex.xk.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.SortComparator;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicListBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {

    /**
     * Holds the current search page. Each new search resets it to 0, and every further page
     * request increments it before sending.
     */
    private int ye = 0;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicListBinding binding, FragmentActivity activity) {
        // Caches up to 9999 off-screen item views, so rows are rarely rebound while scrolling.
        binding.rv.setItemViewCacheSize(9999);
    }

    public void SearchSong(String search) {
        AppUtils.showLoadingDialog(context);
        // Resetting here means a new search starts from page 0, even after earlier load-more
        // calls.
        ye = 0;
        AppHelper.createParser(stringDecrypt("", 44) + ye + stringDecrypt("", 44) + search + stringDecrypt("", 44),
                null, null).enqueue(new MusicListLoadCallback(this));
        binding.srl.setEnableLoadMore(true);
        // The listener carries the search term, so every later page repeats the same query.
        binding.srl.setOnLoadMoreListener(new SortComparator(8, this, search));
    }

    private void requestSearchPage(String search, RefreshLayout refreshLayout) {
        // Incrementing first means the first load-more after a search asks for page 1, then page
        // 2, and so on.
        ye++;
        AppHelper.createParser(stringDecrypt("", 44) + ye + stringDecrypt("", 44) + search + stringDecrypt("", 44),
                null, null).enqueue(new DeviceInfo(this));
    }

    /**
     * These static accessors let callbacks replace or read the fragment's private list.
     */
    public static void setListmap(MusicListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(MusicListFragment fragment) {
        return fragment.listmap;
    }

    // Called by the load-more listener to fetch the next search page.
    public static void loadNextPage(MusicListFragment fragment, String search, RefreshLayout refreshLayout) {
        fragment.requestSearchPage(search, refreshLayout);
    }

    public void getBangList(String id) {
        AppUtils.showLoadingDialog(context);
        AppHelper.createParser(stringDecrypt("", 44) + id + stringDecrypt("", 44),
                null, null).enqueue(new BangListCallback(this));
        // Turning load-more off keeps the listener left by an earlier search from firing on this
        // list.
        binding.srl.setEnableLoadMore(false);
    }

    public void getMusicList(String id) {
        AppUtils.showLoadingDialog(context);
        AppHelper.createParser(stringDecrypt("", 44) + id + stringDecrypt("", 44),
                null, null).enqueue(new MusicListCallback(this));
        binding.srl.setEnableLoadMore(false);
    }

    /**
     * Decodes with key seed XOR 16 and first-byte mask 100. Every call here passes 44, which gives
     * the key 44 ^ 16 = 60.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int s = (data.length() / 2);
            char[] d = data.toCharArray();
            byte[] b = new byte[s];
            for (int i = 0; i < s; i++) {
                b[i] = (byte) ((("").indexOf(d[i * 2]) << 4) | ("").indexOf(d[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 16);
            byte temp = (byte) (b[0] ^ 100);
            b[0] = temp;
            for (int i = 1; i < s; i++) {
                b[i] ^= temp ^ key;
                temp = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
