/*
 * Routes a click to one of two static handlers in AppListFragment, choosing by an action code and
 * passing along the view binding given at construction.
 */
package com.dradadex.app.fragment;

import android.view.View;

import com.dradadex.xk.databinding.FragmentAppListBinding;

public final class AppListClickListener implements View.OnClickListener {
    public final FragmentAppListBinding binding;
    public final int action;


    public AppListClickListener(FragmentAppListBinding binding, int action) {
        this.action = action;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 calls autoRefreshOnClick, and every other value, negatives included, falls
        // through to hideLayoutAndRefresh.
        switch (this.action) {
            case 0:
                AppListFragment.autoRefreshOnClick(this.binding, v);
                break;
            default:
                AppListFragment.hideLayoutAndRefresh(this.binding, v);
                break;
        }
    }
}
