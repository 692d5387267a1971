/*
 * Routes a click to one of four static Base64Activity handlers, chosen by the kind number fixed at
 * construction, so one listener class can serve the back, decode, encode and copy buttons.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class Base64ClickListener implements View.OnClickListener {
    public final int kind;
    public final Base64Activity activity;

    public Base64ClickListener(Base64Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Base64Activity.dispatchBackClick(activity, view);
                return;
            case 1:
                Base64Activity.dispatchDecodeClick(activity, view);
                return;
            case 2:
                Base64Activity.dispatchEncodeClick(activity, view);
                return;
            // Every kind other than 0, 1 or 2 falls through to the copy handler.
            default:
                Base64Activity.dispatchCopyClick(activity, view);
                return;
        }
    }
}
