/*
 * Receives pull-down refresh and pull-up load-more events from the SmartRefreshLayout. It forwards
 * each one, with the stored fragment, its binding and the event's layout, to the matching static
 * method on WallFragment, which does the actual loading.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentWallBinding;

public final class WallFragmentListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final WallFragment wallFragment;
    public final FragmentWallBinding wallBinding;

    public WallFragmentListener(WallFragment wallFragment, FragmentWallBinding wallBinding) {
        this.wallFragment = wallFragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        WallFragment.refreshPage(wallFragment, wallBinding, refreshLayout);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        WallFragment.loadMore(wallFragment, wallBinding, refreshLayout);
    }
}
