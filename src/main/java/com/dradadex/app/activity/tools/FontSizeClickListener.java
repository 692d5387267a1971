/*
 * Dispatches clicks for the font size screen to one of four static FontSizeActivity handlers,
 * selected by the integer type fixed at construction.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class FontSizeClickListener implements View.OnClickListener {
    public final int type;
    public final FontSizeActivity activity;

    public FontSizeClickListener(FontSizeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Types 0, 1 and 2 go to back, dialog and reset; any other value, not only 3, applies the
        // scale.
        switch (type) {
            case 0:
                FontSizeActivity.onBackClick(activity, view);
                break;
            case 1:
                FontSizeActivity.openSizeDialog(activity, view);
                break;
            case 2:
                FontSizeActivity.resetFontScale(activity, view);
                break;
            default:
                FontSizeActivity.applyFontScale(activity, view);
                break;
        }
    }
}
