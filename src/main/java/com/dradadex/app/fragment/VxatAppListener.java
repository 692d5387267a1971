/*
 * Passes pull-to-refresh and load-more events to VxatAppFragment's static callRefresh and
 * callLoadMore. It sends the stored fragment and binding along with the layout that fired the
 * event, so those methods can finish it.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentVxatAppBinding;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

// 监听器
public final class VxatAppListener implements OnRefreshListener, OnLoadMoreListener {
    public final VxatAppFragment fragment;
    public final FragmentVxatAppBinding binding;

    public VxatAppListener(VxatAppFragment ff, FragmentVxatAppBinding bd) {
        super();
        fragment = ff;
        binding = bd;
    }

    @Override
    public void onRefresh(RefreshLayout srl) {
        VxatAppFragment.callRefresh(fragment, binding, srl);
    }

    @Override
    public void onLoadMore(RefreshLayout srl) {
        VxatAppFragment.callLoadMore(fragment, binding, srl);
    }
}
