/*
 * Connects the pull-down and pull-up gestures of a SmartRefreshLayout to the static
 * AppListFragment loaders. The fragment and binding are fixed when the handler is built. Each
 * callback also passes on the layout that fired it, so the loader can end that layout's refresh or
 * load-more state.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentAppListBinding;

public final class AppListRefreshHandler implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final AppListFragment appListFragment;
    public final FragmentAppListBinding appListBinding;

    public AppListRefreshHandler(AppListFragment fragment, FragmentAppListBinding binding) {
        this.appListFragment = fragment;
        this.appListBinding = binding;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // A pull-down goes to startBackgroundLoad with the fragment and binding captured at
        // construction.
        AppListFragment.startBackgroundLoad(appListFragment, appListBinding, refreshLayout);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // A pull-up goes to loadNextPage with the same captured pair.
        AppListFragment.loadNextPage(appListFragment, appListBinding, refreshLayout);
    }
}
