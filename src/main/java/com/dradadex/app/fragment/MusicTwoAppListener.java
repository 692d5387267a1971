package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentMusicTwoBinding;

/**
 * Forwards refresh and load-more events to the static handlers of HlxAppFragment with the stored
 * fragment and binding.
 */
public final class MusicTwoAppListener implements RefreshListeners.RefreshListener, RefreshListeners.LoadListener {
    public final HlxAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public MusicTwoAppListener(HlxAppFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(RefreshApi.RefreshLayout refreshLayout) {
        HlxAppFragment.refreshList(this.fragment, this.binding, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshApi.RefreshLayout refreshLayout) {
        HlxAppFragment.loadMore(this.fragment, this.binding, refreshLayout);
    }
}
