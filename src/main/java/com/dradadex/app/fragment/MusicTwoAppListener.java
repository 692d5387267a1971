/*
 * Bridges the smart-refresh layout's pull-to-refresh and load-more gestures to HlxAppFragment's
 * static refreshList and loadMore methods. The fragment and its FragmentMusicTwoBinding captured
 * at construction are passed along with the layout that fired.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentMusicTwoBinding;

public final class MusicTwoAppListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final HlxAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    /**
     * Because it implements both listener interfaces, one instance can serve as the refresh
     * listener and as the load-more listener.
     */
    public MusicTwoAppListener(HlxAppFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        HlxAppFragment.refreshList(this.fragment, this.binding, refreshLayout);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        HlxAppFragment.loadMore(this.fragment, this.binding, refreshLayout);
    }
}
