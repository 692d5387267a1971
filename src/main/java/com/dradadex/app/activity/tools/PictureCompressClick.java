/*
 * Dispatches a click on PictureCompressActivity by a code set at construction. Code 0 runs the
 * compress handler and any other value runs the back handler, each called statically with the
 * activity and the clicked view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class PictureCompressClick implements View.OnClickListener {

    public final int kind;
    public final PictureCompressActivity activity;

    public PictureCompressClick(PictureCompressActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PictureCompressActivity.onCompressClick(activity, v);
                break;
            default:
                PictureCompressActivity.onBackClick(activity, v);
                break;
        }
    }
}
