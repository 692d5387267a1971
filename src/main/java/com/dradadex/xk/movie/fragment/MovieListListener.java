/*
 * Gives a MovieFragment's refresh layout both its pull-down and pull-up listeners in one object.
 * Each event goes to the fragment's static dispatchRefresh or dispatchLoadMore together with the
 * fragment, its binding and the layout.
 */
package com.dradadex.xk.movie.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull to refresh and load more of a MovieFragment's list. */
public final class MovieListListener implements OnRefreshListener, OnLoadMoreListener {
    public final MovieFragment fragment;
    public final FragmentMovieBinding binding;

    public MovieListListener(MovieFragment fragment, FragmentMovieBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The layout goes along so the request's callback can finish the refresh.
        MovieFragment.dispatchRefresh(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more goes through the fragment's dispatcher, with the binding the fragment created.
        MovieFragment.dispatchLoadMore(fragment, binding, refreshLayout);
    }
}
