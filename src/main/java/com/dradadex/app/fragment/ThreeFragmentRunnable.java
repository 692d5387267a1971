/*
 * Runnable that defers one ThreeFragment setup step for a fragment and binding. Mode 0 calls
 * loadFragments, and any other mode calls setupViewPager.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentThreeBinding;

public final class ThreeFragmentRunnable implements Runnable {
    public final int mode;
    public final ThreeFragment fragment;
    public final FragmentThreeBinding binding;
    public ThreeFragmentRunnable(ThreeFragment fragment, FragmentThreeBinding binding, int mode){
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ThreeFragment.loadFragments(fragment, binding);
                break;
            default:
                ThreeFragment.setupViewPager(fragment, binding);
                break;
        }
    }
}
