package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentMusicTwoBinding;

/**
 * Sends refresh and load-more events to static MusicTwoFragment handlers.
 */
public final class MusicTwoFragmentCallback implements CallbackContracts.RefreshListener, CallbackContracts.LoadListener {

    public final MusicTwoFragment fragment;

    public final FragmentMusicTwoBinding binding;

    public MusicTwoFragmentCallback(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(RefreshApi.RefreshLayout srl) {
        // onSuccess here means pull-to-refresh, not a network result.
        MusicTwoFragment.invokeRefresh(fragment, binding, srl);
    }

    @Override
    public void onFailure(RefreshApi.RefreshLayout srl) {
        // onFailure here means load-more, not an error.
        MusicTwoFragment.invokeLoadMore(fragment, binding, srl);
    }
}
