/*
 * Forwards refresh and load-more events from a smart refresh layout to the static MusicTwoFragment
 * handlers. It passes along the stored fragment and binding with the layout that fired, so one
 * instance can be registered as both listeners.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentMusicTwoBinding;

public final class MusicTwoFragmentCallback implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    public final MusicTwoFragment fragment;

    public final FragmentMusicTwoBinding binding;

    public MusicTwoFragmentCallback(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout srl) {
        MusicTwoFragment.onRefresh(fragment, binding, srl);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout srl) {
        MusicTwoFragment.onLoadMore(fragment, binding, srl);
    }
}
