/*
 * Adapts a filter interface and an item-click interface onto fragment statics. Queries go to
 * HcWallFragment.showResults and clicks to ToolFragment.onToolItemClick.
 */
package com.dradadex.app.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.base.ItemClickListener;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.xk.widget.Filter;

import java.util.HashMap;

public final class WallListener implements Filter, ItemClickListener {
    public final BaseFragment fragment;
    /**
     * Its type depends on use: a FragmentWallBinding for filtering, or a FragmentActivity for
     * clicks. If it does not match, the cast throws ClassCastException.
     */
    public final Object target;

    public WallListener(BaseFragment fragment, Object target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public boolean filter(String query) {
        return HcWallFragment.showResults((HcWallFragment) this.fragment, (FragmentWallBinding) this.target, query);
    }

    @Override
    public void onItemClick(View v, int position, Object data) {
        ToolFragment.onToolItemClick((ToolFragment) this.fragment, (FragmentActivity) this.target, v, (HashMap) data, position);
    }
}
