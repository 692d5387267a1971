/*
 * Maps a click to one of four static MorseActivity handlers by the kind chosen when the listener
 * was built: 0 encodes, 1 decodes, 2 copies, and every other value goes back, each call receiving
 * the activity and the clicked view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class MorseClickListener implements View.OnClickListener {
    public final int kind;
    public final MorseActivity activity;

    public MorseClickListener(MorseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MorseActivity.onEncodeClick(activity, view);
                return;
            case 1:
                MorseActivity.onDecodeClick(activity, view);
                return;
            case 2:
                MorseActivity.onCopyClick(activity, view);
                return;
            default:
                MorseActivity.onBackClick(activity, view);
                return;
        }
    }
}
