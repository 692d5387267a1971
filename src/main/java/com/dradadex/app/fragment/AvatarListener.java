package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentAvatarBinding;

import com.dradadex.app.fragment.LoadListener;
import com.dradadex.app.fragment.RefreshListener;
import refreshkit.RefreshContainer;

public final class AvatarListener implements RefreshListener, LoadListener {
    public final AvatarFragament fragment;
    public final FragmentAvatarBinding binding;

    public AvatarListener(AvatarFragament ff, FragmentAvatarBinding bd) {
        super();
        fragment = ff;
        binding = bd;
    }

    /**
     * Pull-to-refresh reloads the avatar list through the fragment.
     */
    @Override
    public void onConfirm(RefreshContainer srl) {
        AvatarFragament.refresh(fragment, binding, srl);
    }

    /**
     * onCancel is wired to loading more avatars, not to aborting.
     */
    @Override
    public void onCancel(RefreshContainer srl) {
        AvatarFragament.loadMore(fragment, binding, srl);
    }
}
