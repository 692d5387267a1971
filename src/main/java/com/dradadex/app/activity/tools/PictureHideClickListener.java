/*
 * Sends a click to PictureHideActivity's handleHideClick for mode 0 and to handleRevealClick for
 * any other mode, so one class serves two buttons.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureHideClickListener implements View.OnClickListener {
    public final int mode;
    public final PictureHideActivity activity;

    public PictureHideClickListener(PictureHideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PictureHideActivity.handleHideClick(this.activity, view);
                break;
            default:
                PictureHideActivity.handleRevealClick(this.activity, view);
                break;
        }
    }
}
