/*
 * Passes each pull-to-refresh and load-more event on to MusicOneFragment, together with the
 * fragment and binding captured at construction. This way the static handlers get every object
 * they need in one call.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentMusicOneBinding;

/**
 * Bridges the refresh and load-more events of one refresh layout to static MusicOneFragment
 * handlers.
 */
public final class MusicOneFragmentCallback implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    public final MusicOneFragment fragment;

    public final FragmentMusicOneBinding binding;

    /**
     * Both references are held for the listener's lifetime.
     */
    public MusicOneFragmentCallback(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout srl) {
        MusicOneFragment.onRefresh(fragment, binding, srl);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout srl) {
        MusicOneFragment.onLoadMore(fragment, binding, srl);
    }
}
