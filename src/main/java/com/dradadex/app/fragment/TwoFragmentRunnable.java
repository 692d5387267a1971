/*
 * Defers one of three setup steps on the two-tab fragment and its binding, chosen by mode when run
 * executes.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentTwoBinding;

public final class TwoFragmentRunnable implements Runnable {
    public final TwoFragment fragment;
    public final FragmentTwoBinding binding;
    /**
     * 0 sets up the pager, 1 clears the current badge; any other value initializes the tabs.
     */
    public final int mode;

    public TwoFragmentRunnable(TwoFragment fragment, FragmentTwoBinding binding, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TwoFragment.callSetupViewPager(fragment, binding);
                break;
            case 1:
                TwoFragment.callClearCurrentBadge(fragment, binding);
                break;
            default:
                TwoFragment.callInitTabs(fragment, binding);
                break;
        }
    }
}
