/*
 * Once the base callback has run, tells TwoFragment which ViewPager2 page was selected by passing
 * the index to its static callClearBadgeAndMarkViewed.
 */
package com.dradadex.app.fragment;

import androidx.viewpager2.widget.ViewPager2;

public final class TwoPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TwoFragment fragment;

    public TwoPageChangeListener(TwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        TwoFragment.callClearBadgeAndMarkViewed(this.fragment, position);
    }
}
