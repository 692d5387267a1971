/*
 * Shows a paged video list in a RecyclerView driven by a SmartRefreshLayout. lazyLoad starts an
 * automatic refresh. A refresh resets the page counter ye to 1 and requests str followed by a
 * decoded suffix. A load-more raises ye and requests str followed by the page number. Both
 * requests are skipped while AppUtils.isVpnConnected() is true. The response callbacks reach list,
 * listmap, listmap1 and map through the static accessors below.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentVideoListBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoListFragment extends BaseFragment<FragmentVideoListBinding> {
    /**
     * Query prefix given at construction; the no-arg constructor leaves it null, and string
     * concatenation then starts each request with "null".
     */
    private String str;
    /**
     * Current page number: 1 after a refresh, and 3 after two load-mores, when the request becomes
     * str + "3".
     */
    private int ye = 1;

    /**
     * These collections are shared with the callback classes, and setList and setMap replace the
     * list and map references outright.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<HashMap<String, Object>>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<HashMap<String, Object>>();
    private ArrayList<String> list = new ArrayList<String>();
    private HashMap<String, Object> map = new HashMap<>();

    public VideoListFragment() {
        this(null);
    }

    public VideoListFragment(String str) {
        this.str = str;

    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle view, FragmentVideoListBinding binding, FragmentActivity activity) {

        // A cache of 999 item views keeps nearly all scrolled rows bound instead of recycling
        // them.
        binding.rv.setItemViewCacheSize(999);

        // The same callback class serves both listeners, as two separate instances with the same
        // binding.
        binding.srl.setOnRefreshListener(new VideoListCallbacks(this, binding));

        binding.srl.setOnLoadMoreListener(new VideoListCallbacks(this, binding));

    }

    // Local decryption method
    public static String stringDecrypt(String c, int j) {
        String a = "";
        try {
            byte[] ab = new byte[c.length() / 2];
            int i = 0;

            for (i = 0; i < ab.length; i++) {
                ab[i] = (byte) ((a.indexOf(c.charAt(i * 2)) << 4) | a.indexOf(c.charAt(i * 2 + 1)));
            }

            // For j = 60 the key is 60 XOR 94 ('^'), which is 98.
            final byte key = (byte) (j ^ '^'); // '^' encryption key
            // The first byte is XORed only with 'x'; each later byte depends on the one decoded
            // before it.
            byte u = (byte) (ab[0] ^ 'x');  // 'x' initial value
            ab[0] = u;

            for (i = 1; i < ab.length; i++) {
                byte p = ab[i];
                byte u1 = (byte) (p ^ u ^ key);
                ab[i] = u1;
                u = u1;
            }

            return new String(ab, a);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private void doRefresh(FragmentVideoListBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (!AppUtils.isVpnConnected()) {
            // The reset happens before the request, so the next load-more asks for page 2.
            ye = 1;
            AppHelper.createParser(str + stringDecrypt("", 60), null, null)
                    .enqueue(new VideoListRefreshCallback(this, binding));
        }
    }

    private void doLoadMore(FragmentVideoListBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (!AppUtils.isVpnConnected()) {
            // The counter is raised before the request is sent, so the request asks for the new
            // page number.
            ye = ye + 1;
            AppHelper.createParser(str + ye, null, null)
                    .enqueue(new VideoListLoadMoreCallback(this, binding));
        }
    }

    // Entry points used by the helper listener and callback classes
    public static ArrayList getList(VideoListFragment fragment) {
        return fragment.list;
    }

    public static ArrayList getListmap1(VideoListFragment fragment) {
        return fragment.listmap1;
    }

    public static void setMap(VideoListFragment fragment, HashMap map) {
        fragment.map = map;
    }

    public static HashMap getMap(VideoListFragment fragment) {
        return fragment.map;
    }

    public static void callLoadMore(VideoListFragment fragment, FragmentVideoListBinding binding,
            com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.doLoadMore(binding, refreshLayout);
    }

    public static ArrayList getListmap(VideoListFragment fragment) {
        return fragment.listmap;
    }

    public static void callRefresh(VideoListFragment fragment, FragmentVideoListBinding binding,
            com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.doRefresh(binding, refreshLayout);
    }

    public static void setList(VideoListFragment fragment, ArrayList list) {
        fragment.list = list;
    }
}
