/*
 * Shows a paged list in a RecyclerView driven by a SmartRefreshLayout, with an automatic refresh
 * started from lazyLoad. Each request is a decoded piece, then string, then the same piece again,
 * then the page number ye. A refresh resets ye to 1, and a load-more raises it first. There is no
 * VPN check here. The response callbacks fill listmap and morelistmap through the static getters.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentVxatAppBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * Final, so the callbacks must change these lists in place rather than replace them.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Null when the no-arg constructor is used, which puts "null" into every request.
     */
    private final String string;
    private int ye = 1;

    public VxatAppFragment() {
        this(null);
    }

    public VxatAppFragment(String string) {
        this.string = string;
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle view, FragmentVxatAppBinding binding, FragmentActivity activity) {

        // A cache of 9999 item views keeps nearly every row bound once it has been shown.
        binding.rv.setItemViewCacheSize(9999);

        // Both listeners are separate instances of one class, each holding this fragment and its
        // binding.
        binding.srl.setOnRefreshListener(new VxatAppListener(this, binding));

        binding.srl.setOnLoadMoreListener(new VxatAppListener(this, binding));
    }

    // Local decryption method
    public static String stringDecrypt(String c, int j) {
        String a = "";
        try {
            byte[] ab = new byte[c.length() / 2];
            for (int i = 0; i < ab.length; i++) {
                ab[i] = (byte) ((a.indexOf(c.charAt(i * 2)) << 4) | a.indexOf(c.charAt(i * 2 + 1)));
            }
            // For j = 22 the key is 22 XOR 83 ('S'), which is 69.
            final byte key = (byte) (j ^ 'S'); // 'S' encryption key
            byte prev = (byte) (ab[0] ^ 'Y');
            ab[0] = prev;
            for (int i = 1; i < ab.length; i++) {
                byte current = ab[i];
                byte decrypted = (byte) (current ^ prev ^ key);
                ab[i] = decrypted;
                prev = decrypted;
            }
            return new String(ab, a);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void doRefresh(FragmentVxatAppBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ye = 1;
        // Both decoded pieces come from the same input and key, so the same text comes before and
        // after string, followed by page 1.
        AppHelper.createParser(stringDecrypt("", 22) + string + stringDecrypt("", 22) + ye, null, null)
                .enqueue(new VxatAppRefreshCallback(this, binding));
    }

    private void doLoadMore(FragmentVxatAppBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The counter is raised before the request is built, so the first load-more after a
        // refresh asks for page 2.
        ye++;
        AppHelper.createParser(stringDecrypt("", 22) + string + stringDecrypt("", 22) + ye, null, null)
                .enqueue(new VxatAppLoadCallback(this, binding));
    }

    // Entry points used by the helper listener and callback classes
    public static ArrayList getListmap(VxatAppFragment fragment) {
        return fragment.listmap;
    }

    public static void callRefresh(VxatAppFragment fragment, FragmentVxatAppBinding binding,
            com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.doRefresh(binding, refreshLayout);
    }

    public static ArrayList getMorelistmap(VxatAppFragment fragment) {
        return fragment.morelistmap;
    }

    public static void callLoadMore(VxatAppFragment fragment, FragmentVxatAppBinding binding,
            com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.doLoadMore(binding, refreshLayout);
    }
}
