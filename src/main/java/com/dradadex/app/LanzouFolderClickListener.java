/*
 * Routes clicks from LanzouFolderActivity views to one of two static handlers. The handler is
 * picked by the kind fixed at construction, and it receives the activity and the clicked view.
 */
package com.dradadex.app;

import android.view.View;

public final class LanzouFolderClickListener implements View.OnClickListener {
    public final int kind;
    public final LanzouFolderActivity activity;

    public LanzouFolderClickListener(LanzouFolderActivity lanzouFolderActivity, int i) {
        this.kind = i;
        this.activity = lanzouFolderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 calls onBackClick; every other value calls onShowDialogClick.
        switch (this.kind) {
            case 0:
                LanzouFolderActivity.onBackClick(this.activity, view);
                break;
            default:
                LanzouFolderActivity.onShowDialogClick(this.activity, view);
                break;
        }
    }
}
