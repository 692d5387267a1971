package com.dradadex.app.fragment;

import android.view.View;

/**
 * Routes clicks by index: 0 opens search, every other value opens downloads.
 */
public final class TwoFragmentClickListener implements View.OnClickListener {

    public final int index;

    public final TwoFragment fragment;

    public TwoFragmentClickListener(TwoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                TwoFragment.openSearch(fragment, v);
                break;
            default:
                TwoFragment.openDownloads(fragment, v);
        }
    }
}
