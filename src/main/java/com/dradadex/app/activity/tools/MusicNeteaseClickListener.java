/*
 * Dispatches clicks for MusicNeteaseActivity by kind: 0 calls the play handler, 1 calls the next
 * handler, and any other value calls the back handler, passing the activity and the clicked view
 * each time.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class MusicNeteaseClickListener implements View.OnClickListener {
    public final int kind;
    public final MusicNeteaseActivity activity;

    public MusicNeteaseClickListener(MusicNeteaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MusicNeteaseActivity.onPlayClick(activity, view);
                return;
            case 1:
                MusicNeteaseActivity.onNextClick(activity, view);
                return;
            default:
                MusicNeteaseActivity.onBackClick(activity, view);
                return;
        }
    }
}
