/*
 * Routes clicks to PictureUrlActivity by the selector fixed at construction. Selector 0 calls
 * onBackClick and 1 calls onDownloadClick. Any other value falls to onCopyClick, and each call
 * gets the activity and the clicked view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureUrlClickListener implements View.OnClickListener {
    public final int selector;
    public final PictureUrlActivity activity;

    public PictureUrlClickListener(PictureUrlActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                PictureUrlActivity.onBackClick(activity, v);
                break;
            case 1:
                PictureUrlActivity.onDownloadClick(activity, v);
                break;
            default:
                PictureUrlActivity.onCopyClick(activity, v);
                break;
        }
    }
}
