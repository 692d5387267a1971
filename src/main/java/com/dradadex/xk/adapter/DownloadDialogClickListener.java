/*
 * Binds the two buttons of a download dialog to DownAdapter's static handlers, passing the
 * adapter, the AlertDialog and the entity captured at creation. Id 0 runs handleKeepFileClick and
 * any other value runs handleDeleteFileClick. The dialog reference lets the handler act on the
 * same dialog that showed the buttons.
 */
package com.dradadex.xk.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;

public final class DownloadDialogClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final DownAdapter f$0;
    public final AlertDialog f$1;
    public final AbsEntity f$2;

    public DownloadDialogClickListener(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = adapter;
        this.f$1 = dialog;
        this.f$2 = entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                DownAdapter.handleKeepFileClick(this.f$0, this.f$1, this.f$2, view);
                return;
            default:
                DownAdapter.handleDeleteFileClick(this.f$0, this.f$1, this.f$2, view);
                return;
        }
    }
}
