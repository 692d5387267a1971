/*
 * Puts the app list screen into its fallback state. It ends the pull-to-refresh as failed, shows
 * the layout view and hides the RecyclerView, so it can be posted to the UI thread from any path
 * that ends in failure.
 */
package com.dradadex.app.fragment;

import android.view.View;

import com.dradadex.xk.databinding.FragmentAppListBinding;

public final class AppListHideRunnable implements Runnable {
    public final FragmentAppListBinding appListBinding;
    public final int mode;

    public AppListHideRunnable(FragmentAppListBinding appListBinding, int mode) {
        this.appListBinding = appListBinding;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The default branch and mode 0 run the same three steps, so every mode value gives the
        // same result.
        switch (mode) {
            default: {
                appListBinding.srl.finishRefresh(false);
                appListBinding.layout.setVisibility(View.VISIBLE);
                appListBinding.rv.setVisibility(View.GONE);
                break;
            }
            case (0): {
                appListBinding.srl.finishRefresh(false);
                appListBinding.layout.setVisibility(View.VISIBLE);
                appListBinding.rv.setVisibility(View.GONE);
                break;
            }
        }
    }
}
