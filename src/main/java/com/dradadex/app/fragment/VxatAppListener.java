package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentVxatAppBinding;

import com.dradadex.app.fragment.LoadListener;
import com.dradadex.app.fragment.RefreshListener;
import refreshkit.RefreshContainer;

// 监听器
public final class VxatAppListener implements RefreshListener, LoadListener {
    public final VxatAppFragment fragment;
    public final FragmentVxatAppBinding binding;

    public VxatAppListener(VxatAppFragment ff, FragmentVxatAppBinding bd) {
        super();
        fragment = ff;
        binding = bd;
    }

    /**
     * Pull-to-refresh reloads the list through the fragment.
     */
    @Override
    public void onConfirm(RefreshContainer srl) {
        VxatAppFragment.refresh(fragment, binding, srl);
    }

    /**
     * onCancel is wired to loading the next page, not to aborting.
     */
    @Override
    public void onCancel(RefreshContainer srl) {
        VxatAppFragment.loadMore(fragment, binding, srl);
    }
}
