package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentWallBinding;

/**
 * Sends refresh and load-more events to static StickerFragment handlers.
 */
public final class StickerFragmentCallback implements CallbackContracts.RefreshListener, CallbackContracts.LoadListener {

    public final StickerFragment fragment;

    public final FragmentWallBinding binding;

    public StickerFragmentCallback(StickerFragment fragment, FragmentWallBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(RefreshApi.RefreshLayout srl) {
        // onSuccess carries pull-to-refresh, not a result.
        StickerFragment.onRefresh(fragment, binding, srl);
    }

    @Override
    public void onFailure(RefreshApi.RefreshLayout srl) {
        // onFailure carries load-more, not an error.
        StickerFragment.onLoadMore(fragment, binding, srl);
    }
}
