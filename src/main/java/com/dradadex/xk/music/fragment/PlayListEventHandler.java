/*
 * Connects the playlist screen's refresh layout to PlayListFragment. A refresh or load-more
 * gesture calls the matching static fragment method with the stored fragment, its binding and the
 * layout that fired the event.
 */
package com.dradadex.xk.music.fragment;

import com.dradadex.xk.databinding.FragmentPlaylistBinding;

public final class PlayListEventHandler implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListEventHandler(PlayListFragment playListFragment, FragmentPlaylistBinding fragmentPlaylistBinding) {
        this.fragment = playListFragment;
        this.binding = fragmentPlaylistBinding;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout scrollingView) {
        PlayListFragment.refresh(this.fragment, this.binding, scrollingView);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout scrollingView) {
        PlayListFragment.loadMore(this.fragment, this.binding, scrollingView);
    }
}
