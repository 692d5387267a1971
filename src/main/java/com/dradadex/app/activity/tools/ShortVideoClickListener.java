/*
 * One listener class serves two controls of ShortVideoWebActivity. The index fixed at construction
 * picks the handler, and the clicked view is passed to it unchanged.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final ShortVideoWebActivity activity;
    public final int index;

    public ShortVideoClickListener(ShortVideoWebActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches onNavigationClick. Every other value, including negatives, goes to
        // onSearchClick.
        switch (index) {
            case 0:
                ShortVideoWebActivity.onNavigationClick(activity, view);
                break;
            default:
                ShortVideoWebActivity.onSearchClick(activity, view);
                break;
        }
    }
}
