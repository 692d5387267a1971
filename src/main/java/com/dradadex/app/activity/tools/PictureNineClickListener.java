/*
 * Routes clicks in PictureNineActivity: kind 0 runs the pick handler and every other kind runs the
 * process handler, with the activity and the clicked view passed to the static method.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureNineClickListener implements View.OnClickListener {
    public final int kind;
    public final PictureNineActivity activity;

    public PictureNineClickListener(PictureNineActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PictureNineActivity.onPickClick(activity, view);
                return;
            default:
                PictureNineActivity.onProcessClick(activity, view);
                return;
        }
    }
}
