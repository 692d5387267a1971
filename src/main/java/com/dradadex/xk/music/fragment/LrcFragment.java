/*
 * Keeps a public handle to its LrcView so other code can drive the lyric display directly.
 */
package com.dradadex.xk.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentLrcBinding;

import me.wcy.lrcview.LrcView;

public class LrcFragment extends BaseFragment<FragmentLrcBinding> {
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentLrcBinding binding, FragmentActivity activity) {
        lrcView = binding.lrcview;
    }

    /**
     * Stays null until onInitView assigns it from the binding.
     */
    public LrcView lrcView;

    @Override
    public void lazyLoad() {}

    public void setLrcView(String text) {

    }
}
