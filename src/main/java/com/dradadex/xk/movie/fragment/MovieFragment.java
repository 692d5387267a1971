/*
 * Shows a paged movie list inside a pull-to-refresh layout. onInitView reads the URL template from
 * the arguments, registers MovieListListener for both refresh and load-more, and starts a refresh
 * at once. refreshData resets the offset ye to 0 and loadMoreData raises it by 30. Each puts ye
 * into the template and enqueues a request, whose callback reads and replaces listmap and
 * morelistmap through the static accessors. ye is shared with MovieLoadMoreCallback, which
 * subtracts 30 again when a load-more fails.
 */
package com.dradadex.xk.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMovieBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MovieFragment extends BaseFragment<FragmentMovieBinding> {

    private String url;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Item offset of the last requested page, stepping 0, 30, 60 and so on.
     */
    private int ye = 0;

    @Override
    public void lazyLoad() {

    }

    private void refreshData(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        ye = 0;
        NetworkApi.HttpRequest2 task = new NetworkApi.HttpRequest2();
        // The replacement goes into task.url and url itself is left unchanged, so refresh and
        // load-more always start from the same template.
        task.url = url.replace(stringDecrypt("", 11), String.valueOf(ye));
        // The header value is the device's default WebView user agent.
        task.addHeader(stringDecrypt("", 11), WebSettings.getDefaultUserAgent(context));
        task.execute().enqueue(new MovieFragmentCallback(this, binding));
    }

    private void loadMoreData(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        // ye is raised before the request is sent. For example, from offset 30 a load-more asks
        // for 60; if it fails, onFailure brings ye back to 30, so the next attempt asks for 60
        // again.
        ye = ye + 30;
        NetworkApi.HttpRequest2 task = new NetworkApi.HttpRequest2();
        task.url = url.replace(stringDecrypt("", 11), String.valueOf(ye));
        task.addHeader(stringDecrypt("", 11), WebSettings.getDefaultUserAgent(context));
        task.execute().enqueue(new MovieLoadMoreCallback(this, binding));
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity mContext) {
        // A very large view cache keeps bound rows rather than recycling them as the list grows.
        binding.rv.setItemViewCacheSize(9999);
        // url has to be set here before the first refresh, because refreshData calls replace on
        // it.
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 11));
        }


        // Two separate MovieListListener instances, one per event, both bound to the same fragment
        // and binding.
        binding.srl.setOnRefreshListener(new MovieListListener(this, binding));
        binding.srl.setOnLoadMoreListener(new MovieListListener(this, binding));
        // autoRefresh(0) starts refreshing with no delay, which fires the refresh listener and so
        // loads the first page.
        binding.srl.autoRefresh(0);


    }

    /**
     * Same hex-then-chained-XOR routine as the other decoders, with mask key ^ 8 and first-byte
     * constant 28. For key 11 the mask is 11 ^ 8 = 3.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int from = i * 2;
                bytes[i] = (byte) ((("").indexOf(hexChars[from]) << 4) | ("").indexOf(hexChars[from + 1]));
            }
            byte keyByte = (byte) (key ^ 8);
            bytes[0] = (byte) (28 ^ bytes[0]);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points for the listener and response callbacks, which live in separate classes
    public static ArrayList getListmap(MovieFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(MovieFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static int getYe(MovieFragment fragment) {
        return fragment.ye;
    }

    public static void setYe(MovieFragment fragment, int ye) {
        fragment.ye = ye;
    }

    public static void setMorelistmap(MovieFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static void dispatchLoadMore(MovieFragment fragment, FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        fragment.loadMoreData(binding, refreshLayout);
    }

    public static ArrayList getMorelistmap(MovieFragment fragment) {
        return fragment.morelistmap;
    }

    public static void dispatchRefresh(MovieFragment fragment, FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        fragment.refreshData(binding, refreshLayout);
    }
}
