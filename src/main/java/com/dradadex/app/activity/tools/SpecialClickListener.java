/*
 * Sends each click to one of four SpecialActivity handlers picked by the fixed kind: 0 goes back,
 * 1 clears, 2 applies, and any remaining value copies; the activity reference is held for the
 * listener's lifetime.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class SpecialClickListener implements View.OnClickListener {
    public final int kind;
    public final SpecialActivity activity;

    public SpecialClickListener(SpecialActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SpecialActivity.onBackClick(activity, view);
                return;
            case 1:
                SpecialActivity.onClearClick(activity, view);
                return;
            case 2:
                SpecialActivity.onApplyClick(activity, view);
                return;
            default:
                SpecialActivity.onCopyClick(activity, view);
                return;
        }
    }
}
