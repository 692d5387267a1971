/*
 * Dispatches clicks on the RC4 screen to one of four static Rc4Activity handlers, picked by the
 * type stored at construction.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class Rc4ClickListener implements View.OnClickListener {
    public final int type;
    public final Rc4Activity activity;

    public Rc4ClickListener(Rc4Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Types 0, 1 and 2 encrypt, decrypt and handle the key; any other value resets.
        switch (type) {
            case 0:
                Rc4Activity.onEncryptClick(activity, view);
                break;
            case 1:
                Rc4Activity.onDecryptClick(activity, view);
                break;
            case 2:
                Rc4Activity.onKeyClick(activity, view);
                break;
            default:
                Rc4Activity.onResetClick(activity, view);
                break;
        }
    }
}
