/*
 * Routes a click inside a bottom-sheet dialog to a static handler picked by the action code set at
 * construction. The dialog and the clicked view are passed along so the handler can act on both.
 */
package com.dradadex.app;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dradadex.app.fragment.SniffAudioFragment;
import com.dradadex.xk.music.activity.MusicActivity;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetDialog dialog;
    public BottomSheetClickListener(BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                LanzouFolderActivity.onCancelClick(dialog, it);
                break;
            case 1:
                MainActivity.dismissSheetAlt(dialog, it);
                break;
            case 2:
                MainActivity.dismissSheet(dialog, it);
                break;
            case 3:
                MainActivity.dismissDialog(dialog, it);
                break;
            // Codes 4 and 5 behave the same way: each only dismisses the dialog and calls no
            // helper.
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                SniffAudioFragment.onCloseClick(dialog, it);
                break;
            case 7:
                MusicActivity.onSheetItemClick(dialog, it);
                break;
            // Any code outside 0 to 7, negatives included, ends up in this option handler.
            default:
                MusicActivity.onSheetOptionClick(dialog, it);
        }
    }
}
