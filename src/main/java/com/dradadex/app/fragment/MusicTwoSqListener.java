/*
 * Forwards pull-to-refresh and load-more events from the smart-refresh layout to
 * HlxSqAppFragment's static refreshList and loadMore methods. Each call passes the stored
 * fragment, its FragmentMusicTwoBinding and the firing layout.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentMusicTwoBinding;

public final class MusicTwoSqListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final HlxSqAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    /**
     * Both listener interfaces share this one pair of fields, so a single instance can be
     * registered for both gestures.
     */
    public MusicTwoSqListener(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        HlxSqAppFragment.refreshList(this.fragment, this.binding, refreshLayout);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        HlxSqAppFragment.loadMore(this.fragment, this.binding, refreshLayout);
    }
}
