package com.dradadex.xk.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Serves a fixed list of fragments to ViewPager2. Item ids are taken from each fragment's
 * hashCode, and containsItem checks against those same hashes so that FragmentStateAdapter can
 * match saved fragments to the current list.
 */
public class ViewPager2Adapter extends FragmentStateAdapter {
    /**
     * Holds the caller's list by reference, so position, count and ids all follow that list.
     */
    private List<Fragment> mFragments;

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        mFragments = fragments;
    }

    public ViewPager2Adapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The id must match what containsItem compares against, or saved fragment state is dropped
        // or kept by mistake.
        return mFragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // This is a linear scan, O(n) in the number of fragments.
        for (Fragment fragment : mFragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
