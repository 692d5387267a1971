package com.dradadex.xk.music.fragment;

import com.dradadex.xk.databinding.FragmentPlaylistBinding;

/**
 * Forwards play and more-menu events to static methods on the fragment, passing along the binding
 * it was built with.
 */
public final class PlayListEventHandler implements Callbacks.ResultHandler, Callbacks.ClickListener {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListEventHandler(PlayListFragment playListFragment, FragmentPlaylistBinding fragmentPlaylistBinding) {
        this.fragment = playListFragment;
        this.binding = fragmentPlaylistBinding;
    }

    @Override // com.dradadex.xk.music.fragment.Callbacks.ResultHandler
    public void onPlayItem(Wallpapers.RefreshLayout scrollingView) {
        PlayListFragment.playItem(this.fragment, this.binding, scrollingView);
    }

    @Override // com.dradadex.xk.music.fragment.Callbacks.ClickListener
    public void onMoreItem(Wallpapers.RefreshLayout scrollingView) {
        PlayListFragment.showMoreMenu(this.fragment, this.binding, scrollingView);
    }
}
