/*
 * Chooses among three static PictureWaterActivity handlers by the kind set at construction: 0
 * calls the navigation handler, 1 the process handler, and any other kind the colour-pick handler,
 * each receiving the activity and the clicked view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureWaterClickListener implements View.OnClickListener {
    public final int kind;
    public final PictureWaterActivity activity;

    public PictureWaterClickListener(PictureWaterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PictureWaterActivity.onNavigationClick(activity, view);
                return;
            case 1:
                PictureWaterActivity.onProcessClick(activity, view);
                return;
            default:
                PictureWaterActivity.onColorPickClick(activity, view);
                return;
        }
    }
}
