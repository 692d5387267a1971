/*
 * Dispatches clicks for RubbishActivity by the code given at construction. Code 0 goes to
 * handleNavigationClick and any other value to handleEndIconClick, both with the activity and the
 * clicked view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class RubbishClick implements View.OnClickListener {

    public final int kind;
    public final RubbishActivity activity;

    public RubbishClick(RubbishActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                RubbishActivity.handleNavigationClick(activity, v);
                break;
            default:
                RubbishActivity.handleEndIconClick(activity, v);
                break;
        }
    }
}
