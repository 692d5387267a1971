/*
 * Forwards clicks to PictureSketchActivity, passing the activity and the clicked view. Selector 0
 * calls onNavigationClick, and any other value calls onSaveClick.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureSketchClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance always routes to the same handler.
     */
    public final int selector;
    public final PictureSketchActivity activity;

    public PictureSketchClickListener(PictureSketchActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                PictureSketchActivity.onNavigationClick(activity, v);
                break;
            default:
                PictureSketchActivity.onSaveClick(activity, v);
                break;
        }
    }
}
