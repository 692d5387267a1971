package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentMovieBinding;

/**
 * Forwards refresh and load-more gestures to the game fragment with the binding it was created
 * for.
 */
public final class GameRefreshHandler implements RefreshListeners.RefreshListener, RefreshListeners.LoadListener {
    public final GameFragment gameFragment;
    public final FragmentMovieBinding movieBinding;

    public GameRefreshHandler(GameFragment fragment, FragmentMovieBinding binding) {
        this.gameFragment = fragment;
        this.movieBinding = binding;
    }

    @Override
    public void onRefresh(RefreshKit.RefreshLayout refreshLayout) {
        GameFragment.reload(gameFragment, movieBinding, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshKit.RefreshLayout refreshLayout) {
        GameFragment.loadMore(gameFragment, movieBinding, refreshLayout);
    }
}
