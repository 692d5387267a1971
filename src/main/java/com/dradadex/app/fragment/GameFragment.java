/*
 * Shows a paged list driven by a pull-to-refresh layout: the URL template comes from the fragment
 * arguments, and a placeholder in it is replaced by an item offset for each request. Refresh
 * resets the offset and enqueues a request answered by GameSearchCallback. Load-more advances the
 * offset by 30 and uses GameListLoadCallback. Both callbacks get the binding and reach the two
 * lists through the static getters.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMovieBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class GameFragment extends BaseFragment<FragmentMovieBinding> {


    private String url;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Used as an item offset rather than a page number: reload sets 0 and each loadMore adds 30,
     * giving offsets 0, 30, 60 and so on.
     */
    private int page = 1;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        // Set cache size for the RecyclerView
        binding.rv.setItemViewCacheSize(9999);

        // Retrieve URL from arguments
        if (getArguments() != null) {
            // The arguments must carry this URL, because reload and loadMore call url.replace on
            // it.
            url = getArguments().getString(stringDecrypt("", 117));
        }

        // Set up refresh and load more listeners
        binding.srl.setOnRefreshListener(new GameRefreshHandler(this, binding));
        binding.srl.setOnLoadMoreListener(new GameRefreshHandler(this, binding));
        // Starts the first refresh with no delay, through the refresh listener set above.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Resets the offset to 0 before building the request, so a refresh always fetches the first
     * batch.
     */
    private void reload(FragmentMovieBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        page = 0;
        NetworkUtils.HttpRequest2 adRequest = new NetworkUtils.HttpRequest2();
        adRequest.url = url.replace(stringDecrypt("", 117), String.valueOf(page));
        adRequest.addHeader(stringDecrypt("", 117), stringDecrypt("", 117));
        adRequest.addHeader(stringDecrypt("", 117), stringDecrypt("", 117));
        adRequest.build().enqueue(new GameSearchCallback(this,binding));
    }

    private void loadMore(FragmentMovieBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        page += 30;
        NetworkUtils.HttpRequest2 request = new NetworkUtils.HttpRequest2();
        request.url = url.replace(stringDecrypt("", 117), String.valueOf(page));
        // The request identifies itself with the device's default WebView user agent.
        request.addHeader(stringDecrypt("", 117), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new GameListLoadCallback(this, binding));
    }

    /**
     * Same pair-to-byte unmasking as in FourFragment, with different fixed constants.
     */
    public static String stringDecrypt(String str, int key) {
        String chars = "";
        try {
            int count = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] result = new byte[count];

            for(int i = 0; i < count; ++i) {
                byte bl = (byte)chars.indexOf(charArray[i * 2]);
                bl = (byte)(bl << 4);
                byte br = (byte)chars.indexOf(charArray[i * 2 + 1]);
                result[i] = (byte)(bl | br);
            }
            byte keyByte = (byte)(key ^ 61);
            result[0] = (byte)(result[0] ^ 106);

            for(int i = 1; i < count; ++i) {
                result[i] = (byte)(keyByte ^ result[i] ^ result[i - 1]);
            }
            return new String(result, chars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Entry points used by the callback classes of this package
    public static ArrayList getListmap(GameFragment fragment) {
        return fragment.listmap;
    }

    public static void callReload(GameFragment fragment, FragmentMovieBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.reload(binding, refreshLayout);
    }

    public static ArrayList getMorelistmap(GameFragment fragment) {
        return fragment.morelistmap;
    }

    public static void callLoadMore(GameFragment fragment, FragmentMovieBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadMore(binding, refreshLayout);
    }

}
