/*
 * Routes a dialog click to one of three actions chosen by mode: a BrowserHideActivity confirm
 * handler, an IconSearchActivity handler, or copying a string to the clipboard. The dialog,
 * context and data fields are kept untyped so each mode can carry its own objects, and onClick
 * casts them back to the types that mode expects.
 */
package com.dradadex.app.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.DialogIconSearchBinding;
import com.dradadex.app.utils.AppUtils;

import java.io.Serializable;
import java.util.HashMap;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object dialog;
    public final Context context;
    public final Serializable data;

    /**
     * This constructor always selects mode 2, the clipboard copy.
     */
    public DialogClickListener(AlertDialog alertDialog, Context context, String str) {
        this.mode = 2;
        this.dialog = alertDialog;
        this.context = context;
        this.data = str;
    }

    /**
     * The arguments must match the mode: a BrowserHideActivity, AlertDialog and String for 0; an
     * IconSearchActivity, DialogIconSearchBinding and HashMap for 1; otherwise an AlertDialog and
     * String. A mismatch makes the casts in onClick throw ClassCastException.
     */
    public DialogClickListener(BaseActivity baseActivity, Object obj, Serializable serializable, int i) {
        this.mode = i;
        this.context = baseActivity;
        this.dialog = obj;
        this.data = serializable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BrowserHideActivity.onDialogConfirmClick((BrowserHideActivity) this.context, (AlertDialog) this.dialog, (String) this.data, view);
                break;
            case 1:
                IconSearchActivity.onIconDialogClick((IconSearchActivity) this.context, (DialogIconSearchBinding) this.dialog, (HashMap) this.data, view);
                break;
            default:
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                String str = (String) this.data;
                // The dialog is dismissed before the copy. The string then goes onto the clipboard
                // as a plain-text clip, and a toast of duration 0, the short length, follows.
                alertDialog.dismiss();
                ((ClipboardManager) ((Context) this.context).getSystemService(AppUtils.decryptString("6d08021e150a091411"))).setPrimaryClip(ClipData.newPlainText(AppUtils.decryptString("6d08021e150a091411"), str));
                Toast.makeText((Context) this.context, AppUtils.decryptString("eb462e6f6a3957691f726812"), 0).show();
                break;
        }
    }
}
