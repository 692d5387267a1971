/*
 * One reusable DialogInterface click listener that forwards the dialog and the clicked index to a
 * static handler on one of eleven screens or widgets. The integer kind, fixed at construction,
 * chooses the handler, and target is the object that handler works on. The caller must pair each
 * kind with an object of the matching type.
 */
package com.dradadex.app;

import android.content.DialogInterface;

import com.dradadex.app.activity.tools.MusicNeteaseActivity;
import com.dradadex.app.activity.tools.MusicQqActivity;
import com.dradadex.xk.widget.ColorPickerDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 through 9 select specific activities, and any other value routes to
     * ColorPickerDialog. For example, kind 4 with a SearchAppActivity target calls
     * SearchAppActivity.handleDialogChoice.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case casts target to its expected type, so a kind paired with the wrong object
        // throws ClassCastException when clicked. which is passed through unchanged.
        switch (this.kind) {
            case 0:
                BuyerWeifareActivity.onApiSelected((BuyerWeifareActivity) this.target, dialog, which);
                return;
            case 1:
                FirstActivity.onSingleChoiceNegativeClick((FirstActivity) this.target, dialog, which);
                return;
            case 2:
                QqBindingActivity.onApiChoiceSelected((QqBindingActivity) this.target, dialog, which);
                return;
            case 3:
                RandomBeautiesActivity.invokeSelectApi((RandomBeautiesActivity) this.target, dialog, which);
                return;
            case 4:
                SearchAppActivity.handleDialogChoice((SearchAppActivity) this.target, dialog, which);
                return;
            case 5:
                ShortVideoActivity.onSourceChosen((ShortVideoActivity) this.target, dialog, which);
                return;
            case 6:
                VideoParseActivity.selectApiOption((VideoParseActivity) this.target, dialog, which);
                return;
            case 7:
                VideoParseBrowserActivity.onDialogItemClick((VideoParseBrowserActivity) this.target, dialog, which);
                return;
            case 8:
                MusicNeteaseActivity.onDialogItemClick((MusicNeteaseActivity) this.target, dialog, which);
                return;
            case 9:
                MusicQqActivity.onDialogItemClick((MusicQqActivity) this.target, dialog, which);
                return;
            default:
                ColorPickerDialog.onDialogClick((ColorPickerDialog) this.target, dialog, which);
                return;
        }
    }

}
