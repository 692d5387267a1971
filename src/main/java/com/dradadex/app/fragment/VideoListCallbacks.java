/*
 * Passes pull-to-refresh and load-more events from the refresh layout to
 * VideoListFragment.callRefresh and callLoadMore, with the fragment, its binding and the layout
 * that raised the event.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentVideoListBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class VideoListCallbacks implements OnRefreshListener, OnLoadMoreListener {
/**
 * Kept so each event reaches the same fragment and binding this listener was built with.
 */
public final VideoListFragment fragment;
public final FragmentVideoListBinding binding;

public VideoListCallbacks(VideoListFragment fragment, FragmentVideoListBinding binding) {
this.fragment = fragment;
this.binding = binding;
}

@Override
public void onRefresh(RefreshLayout refreshLayout) {
VideoListFragment.callRefresh(fragment, binding, refreshLayout);
}

@Override
public void onLoadMore(RefreshLayout refreshLayout) {
VideoListFragment.callLoadMore(fragment, binding, refreshLayout);
}
}
