/*
 * Shows paged search results in the same pull-to-refresh list layout as MovieFragment. The base
 * URL and the first query come from the arguments, and refresh(String) swaps in a new query and
 * restarts through autoRefresh. refreshData resets the page number ye to 1 and requests through
 * AppHelper.createParser. loadMoreData raises ye and sends an HttpRequest2 with a user-agent
 * header. Both build the address as url, a decoded piece, the query, another decoded piece, then
 * the page number. The callbacks update listmap and morelistmap through the static accessors.
 */
package com.dradadex.xk.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.sidesheet.MergedListener;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMovieBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
    /**
     * Current search query, replaced by refresh and read each time a request address is built.
     */
    private String string;
    private String url;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * A 1-based page number, not an item offset as in MovieFragment.
     */
    private int ye = 1;

    private void refreshData(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        ye = 1;
        // The first page goes through AppHelper.createParser with null for both extra arguments.
        // Later pages use the HttpRequest2 path.
        AppHelper.createParser(url+stringDecrypt("", 21)+string+stringDecrypt("", 21)+ye, null, null).enqueue(new MovieSearchCallback(this, binding));
    }

    private void loadMoreData(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        // ye is raised before the request, so after a refresh leaves it at 1, the first load-more
        // asks for page 2.
        ye++;
        NetworkApi.HttpRequest2 task = new NetworkApi.HttpRequest2();
        task.url = url+stringDecrypt("", 21)+string+stringDecrypt("", 21)+ye;
        task.addHeader(stringDecrypt("", 21), WebSettings.getDefaultUserAgent(context));
        task.execute().enqueue(new ActivityLauncher(this, binding));
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Uses binding.srl, so it needs the view to be set up. The query is stored first so that the
     * refresh it starts builds its address from the new text.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity mContext) {
        binding.rv.setItemViewCacheSize(9999);
        // url must be set here before the first refresh, because both request paths concatenate
        // it.
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 21));
            string = getArguments().getString(stringDecrypt("", 21));
        }

        ViewUtils.doOnApplyWindowInsets(binding.rv, new MergedListener(15, binding.rv));

        // Two separate DownloadRunnable instances, registered one for refresh and one for
        // load-more, both bound to this fragment and binding.
        binding.srl.setOnRefreshListener(new DownloadRunnable(this, binding));
        binding.srl.setOnLoadMoreListener(new DownloadRunnable(this, binding));
        binding.srl.autoRefresh(0);
    }

    /**
     * Same hex-then-chained-XOR routine as the other stringDecrypt copies, with mask key ^ 35 and
     * first-byte constant 34. For key 21 the mask is 21 ^ 35 = 54. An input shorter than two
     * characters ends in the catch, which returns an empty string.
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
            byte keyByte = (byte) (key ^ 35);
            bytes[0] = (byte) (34 ^ bytes[0]);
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
    public static ArrayList getListmap(MovieSearchFragment fragment) {
        return fragment.listmap;
    }

    public static int getYe(MovieSearchFragment fragment) {
        return fragment.ye;
    }

    public static void setYe(MovieSearchFragment fragment, int ye) {
        fragment.ye = ye;
    }

    public static void setListmap(MovieSearchFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void dispatchRefresh(MovieSearchFragment fragment, FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        fragment.refreshData(binding, refreshLayout);
    }

    public static ArrayList getMorelistmap(MovieSearchFragment fragment) {
        return fragment.morelistmap;
    }

    public static void dispatchLoadMore(MovieSearchFragment fragment, FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        fragment.loadMoreData(binding, refreshLayout);
    }

    public static void setMorelistmap(MovieSearchFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }
}
