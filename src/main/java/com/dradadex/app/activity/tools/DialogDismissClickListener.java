/*
 * Dialog button listener whose selector, fixed at construction, picks the action. Selector 0
 * passes the dialog and the clicked view to IconSearchActivity.onConfirmClick. Every other value,
 * including any outside 0 to 17, only dismisses the dialog.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. It is set once in the constructor and never changed, so each
     * instance always performs the same action.
     */
    public final int selector;
    /**
     * Every non-zero branch calls dismiss on this dialog, so it must be non-null for those
     * selectors.
     */
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Cases 1 through 17 and default all run the same dismiss call, so only selector 0 behaves
        // differently; a new action needs its own case here and a matching selector at the
        // construction site.
        switch (selector) {
            case 0:
                IconSearchActivity.onConfirmClick(dialog, v);
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                dialog.dismiss();
                break;
            case 10:
                dialog.dismiss();
                break;
            case 11:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.dismiss();
                break;
            case 14:
                dialog.dismiss();
                break;
            case 15:
                dialog.dismiss();
                break;
            case 16:
                dialog.dismiss();
                break;
            case 17:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
