/*
 * Forwards a click in PictureTextActivity to the save, share or text handler according to the mode
 * given at construction, so one class serves three views.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureTextClickListener implements View.OnClickListener {
    public final int mode;
    public final PictureTextActivity activity;

    public PictureTextClickListener(PictureTextActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 or 1 reaches handleTextClick.
        switch (mode) {
            case 0:
                PictureTextActivity.handleSaveClick(this.activity, view);
                break;
            case 1:
                PictureTextActivity.handleShareClick(this.activity, view);
                break;
            default:
                PictureTextActivity.handleTextClick(this.activity, view);
                break;
        }
    }
}
