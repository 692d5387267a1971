package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentVideoListBinding;

import layout.RefreshLayout;
import com.dradadex.app.fragment.LoadListener;
import com.dradadex.app.fragment.RefreshListener;

/**
 * One object serves as both the refresh listener and the load-more listener, forwarding to the
 * fragment with the binding.
 */
public final class VideoListCallbacks implements RefreshListener, LoadListener {
public final VideoListFragment fragment;
public final FragmentVideoListBinding binding;

public VideoListCallbacks(VideoListFragment fragment, FragmentVideoListBinding binding) {
this.fragment = fragment;
this.binding = binding;
}

@Override
public void onItemClick(RefreshLayout refreshLayout) {
VideoListFragment.refresh(fragment, binding, refreshLayout);
}

@Override
public void onItemLongClick(RefreshLayout refreshLayout) {
VideoListFragment.loadMore(fragment, binding, refreshLayout);
}
}
