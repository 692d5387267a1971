/*
 * Routes clicks on the greyscale picture screen to save or greyscale, depending on the type given
 * to the constructor.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureGreyClickListener implements View.OnClickListener {
    public final int type;
    public final PictureGreyActivity activity;

    public PictureGreyClickListener(PictureGreyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only type 0 saves; every other value applies greyscale.
        switch (type) {
            case 0:
                PictureGreyActivity.onSaveClick(activity, view);
                break;
            default:
                PictureGreyActivity.onGreyClick(activity, view);
                break;
        }
    }
}
