package com.dradadex.app.fragment;

import android.view.View;

/**
 * Routes clicks by index: 0 (the icon card) opens downloads, every other value (the search card)
 * opens search.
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
                TwoFragment.callOpenDownloads(fragment, v);
                break;
            default:
                TwoFragment.callOpenSearch(fragment, v);
        }
    }
}
