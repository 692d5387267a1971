/*
 * Forwards pull-to-refresh to StickerFragment.refresh and load-more to StickerFragment.loadMore,
 * passing the stored fragment and binding plus the firing layout. A single instance can therefore
 * serve as both listeners on the wall layout.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentWallBinding;

public final class StickerFragmentCallback implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    public final StickerFragment fragment;

    public final FragmentWallBinding binding;

    public StickerFragmentCallback(StickerFragment fragment, FragmentWallBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout srl) {
        StickerFragment.refresh(fragment, binding, srl);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout srl) {
        StickerFragment.loadMore(fragment, binding, srl);
    }
}
