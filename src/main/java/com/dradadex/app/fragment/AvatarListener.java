/*
 * Passes pull-to-refresh and load-more events from a SmartRefreshLayout to the static refresh and
 * load methods of AvatarFragament. It hands them the stored fragment and binding together with the
 * layout that fired the event, so those methods can end the refresh or load.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentAvatarBinding;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class AvatarListener implements OnRefreshListener, OnLoadMoreListener {
    public final AvatarFragament fragment;
    public final FragmentAvatarBinding binding;

    public AvatarListener(AvatarFragament ff, FragmentAvatarBinding bd) {
        super();
        fragment = ff;
        binding = bd;
    }

    @Override
    public void onRefresh(RefreshLayout srl) {
        AvatarFragament.callRefreshData(fragment, binding, srl);
    }

    @Override
    public void onLoadMore(RefreshLayout srl) {
        AvatarFragament.callLoadMoreData(fragment, binding, srl);
    }
}
