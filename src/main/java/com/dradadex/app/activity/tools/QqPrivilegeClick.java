/*
 * Dispatches clicks for QqPrivilegeActivity by the code given at construction. Code 0 calls
 * onPrivilegeClick and every other value calls onBackClick, each with the activity and the clicked
 * view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

/** QQ 特权 Activity 的按钮点击。 */
public final class QqPrivilegeClick implements View.OnClickListener {
    /**
     * Any value other than 0 means back, so a new action needs its own case before the default.
     */
    public final int kind;
    public final QqPrivilegeActivity activity;

    public QqPrivilegeClick(QqPrivilegeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                QqPrivilegeActivity.onPrivilegeClick(activity, v);
                break;
            default:
                QqPrivilegeActivity.onBackClick(activity, v);
                break;
        }
    }
}
