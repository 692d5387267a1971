/*
 * Gives the refresh layout of a MovieSearchFragment both of its listeners in one object. A pull
 * down calls the fragment's dispatchRefresh and a pull up calls its dispatchLoadMore. Each call
 * passes the fragment, its binding and the layout that fired.
 */
package com.dradadex.xk.movie.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull to refresh and load more of a MovieSearchFragment's results. */
public final class DownloadRunnable implements OnRefreshListener, OnLoadMoreListener {
    public final MovieSearchFragment fragment;
    public final FragmentMovieBinding binding;

    public DownloadRunnable(MovieSearchFragment fragment, FragmentMovieBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The layout is passed on so the fragment side can close the refresh when its request
        // ends.
        MovieSearchFragment.dispatchRefresh(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loading more goes through the fragment's static dispatcher with the same binding the
        // fragment uses.
        MovieSearchFragment.dispatchLoadMore(fragment, binding, refreshLayout);
    }
}
