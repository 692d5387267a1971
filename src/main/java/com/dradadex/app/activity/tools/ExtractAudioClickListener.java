/*
 * Forwards clicks to ExtractAudioActivity: kind 0 calls the back-navigation handler, and any other
 * kind, not just 1, calls the extract handler, each time passing the activity and the clicked
 * view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class ExtractAudioClickListener implements View.OnClickListener {
    public final int kind;
    public final ExtractAudioActivity activity;

    public ExtractAudioClickListener(ExtractAudioActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ExtractAudioActivity.onNavigateBack(activity, view);
                return;
            default:
                ExtractAudioActivity.onExtractClick(activity, view);
                return;
        }
    }
}
