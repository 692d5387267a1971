/*
 * Sends SmartRefreshLayout pull-down and pull-up events to the static GameFragment loaders. It
 * passes along the fragment and binding fixed at construction, plus the layout that fired the
 * event, so the loader can close that layout's indicator.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentMovieBinding;

public final class GameRefreshHandler implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final GameFragment gameFragment;
    public final FragmentMovieBinding movieBinding;

    public GameRefreshHandler(GameFragment fragment, FragmentMovieBinding binding) {
        this.gameFragment = fragment;
        this.movieBinding = binding;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // A pull-down calls callReload.
        GameFragment.callReload(gameFragment, movieBinding, refreshLayout);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // A pull-up calls callLoadMore.
        GameFragment.callLoadMore(gameFragment, movieBinding, refreshLayout);
    }
}
