/*
 * Keeps a shared one-element boolean flag in step with the scroll direction of a RecyclerView. On
 * each scroll it starts a 180 ms translation of the binding's fab, but only when the direction
 * differs from the state that the flag records.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.xk.databinding.FragmentAppListBinding;

// Slides the FAB out while scrolling down and back in while scrolling up.
public final class DeviceInfo extends RecyclerView.OnScrollListener {
    /**
     * Holds the hidden state in element 0 and is written in place, so any code holding the same
     * array sees the change.
     */
    public final boolean[] expanded;
    public final FragmentAppListBinding binding;
    public final float hideOffset;

    public DeviceInfo(boolean[] expanded, FragmentAppListBinding binding, float hideOffset) {
        super();
        this.expanded = expanded;
        this.binding = binding;
        this.hideOffset = hideOffset;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        boolean[] flags = this.expanded;
        FragmentAppListBinding binding = this.binding;
        super.onScrolled(rv, dx, dy);
        // The flag lets each scroll run start only one animation, and only when the direction
        // flips. Cancelling the running animation first stops two animations from fighting over
        // translationY.
        if (dy > 0 && !flags[0]) {
            flags[0] = true;
            binding.fab.animate().cancel();
            binding.fab.animate().translationY(hideOffset).setDuration(180L).start();
        } else if (dy < 0 && flags[0]) {
            flags[0] = false;
            binding.fab.animate().cancel();
            binding.fab.animate().translationY(0.0f).setDuration(180L).start();
        }
    }
}
