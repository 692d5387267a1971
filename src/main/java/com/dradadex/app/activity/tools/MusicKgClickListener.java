/*
 * Forwards clicks on the music screen to one of four static MusicKgActivity handlers, selected by
 * the integer type captured at construction.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class MusicKgClickListener implements View.OnClickListener {
    public final int type;
    public final MusicKgActivity activity;

    public MusicKgClickListener(MusicKgActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Types 0, 1 and 2 paste, clear and copy; any other value runs the back handler.
        switch (type) {
            case 0:
                MusicKgActivity.onPasteClick(activity, view);
                break;
            case 1:
                MusicKgActivity.onClearClick(activity, view);
                break;
            case 2:
                MusicKgActivity.onCopyClick(activity, view);
                break;
            default:
                MusicKgActivity.onBackClick(activity, view);
                break;
        }
    }
}
