/*
 * Holds one click action for one of two screens, storing untyped arguments and casting them only
 * when clicked. The type chosen at construction decides which activity and argument types those
 * casts assume.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.DialogIconSearchBinding;

import java.io.Serializable;
import java.util.HashMap;

public final class ToolClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;
    public final Object firstArg;
    public final Object secondArg;
    public final Serializable thirdArg;

    /**
     * The arguments have to match the type. Type 0 expects an IconSearchActivity, an AlertDialog,
     * a DialogIconSearchBinding and a HashMap, and any other type expects a MusicKgActivity and
     * three Strings.
     */
    public ToolClickListener(BaseActivity activity, Object firstArg, Object secondArg, Serializable thirdArg, int type) {
        this.type = type;
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onClick(View view) {
        // A mismatch between the type and the stored objects only shows up here, as a
        // ClassCastException at click time.
        switch (type) {
            case 0:
                IconSearchActivity.onConfirmClick((IconSearchActivity) activity, (AlertDialog) firstArg, (DialogIconSearchBinding) secondArg, (HashMap) thirdArg, view);
                break;
            default:
                MusicKgActivity.playMusic((MusicKgActivity) activity, (String) firstArg, (String) secondArg, (String) thirdArg, view);
                break;
        }
    }
}
