package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentMusicOneBinding;

/**
 * Bridges the refresh and load-more events of one refresh layout to static MusicOneFragment
 * handlers; both interfaces share these two method names.
 */
public final class MusicOneFragmentCallback implements CallbackContracts.RefreshListener, CallbackContracts.LoadListener {

    public final MusicOneFragment fragment;

    public final FragmentMusicOneBinding binding;

    public MusicOneFragmentCallback(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(RefreshApi.RefreshLayout srl) {
        // onSuccess carries the pull-to-refresh event here, not a network result.
        MusicOneFragment.onRefresh(fragment, binding, srl);
    }

    @Override
    public void onFailure(RefreshApi.RefreshLayout srl) {
        // onFailure carries the load-more event, not an error.
        MusicOneFragment.onLoadMore(fragment, binding, srl);
    }
}
