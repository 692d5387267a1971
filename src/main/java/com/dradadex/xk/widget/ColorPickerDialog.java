/*
 * Wraps a colour-picker dialog from the jaredrummler library. It forwards the listener and show()
 * calls to that dialog. It also offers static helpers that press one of the shown dialog's
 * buttons, so click handlers can trigger the neutral or positive action as if the user had tapped
 * it. Pressing a button only works while the dialog is showing as an appcompat AlertDialog;
 * otherwise the helpers do nothing.
 */
package com.dradadex.xk.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * The app's colour picker: the served jaredrummler ColorPickerDialog, made through
 * {@link ColorPickerBuilder}.
 */
public class ColorPickerDialog {
    public final com.jaredrummler.android.colorpicker.ColorPickerDialog dialog;

    /**
     * Package-private, so instances come from ColorPickerBuilder.create().
     */
    ColorPickerDialog(com.jaredrummler.android.colorpicker.ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    public static ColorPickerBuilder newBuilder() {
        return new ColorPickerBuilder();
    }

    public void setColorPickerDialogListener(ColorPickerDialogListener listener) {
        dialog.setColorPickerDialogListener(listener);
    }

    public void show(FragmentManager manager, String tag) {
        // The dialog fragment is added to the manager under the tag; getDialog() is null until it
        // is shown.
        dialog.show(manager, tag);
    }

    /** The neutral button's action (switching between presets and the custom picker). */
    public static void startActivity(ColorPickerDialog dialog, View view) {
        // The view argument is ignored; only the neutral button of the shown dialog is pressed.
        clickButton(dialog, DialogInterface.BUTTON_NEUTRAL);
    }

    /** The action of the dialog button which (the positive button selects the colour). */
    public static void onDialogClick(ColorPickerDialog dialog, DialogInterface dialogInterface, int which) {
        // The dialogInterface argument is ignored; which must be a DialogInterface.BUTTON_*
        // constant.
        clickButton(dialog, which);
    }

    private static void clickButton(ColorPickerDialog dialog, int which) {
        // Null before show() or after dismissal, and then the instanceof test fails and nothing
        // happens.
        Dialog shown = dialog.dialog.getDialog();
        if (shown instanceof AlertDialog) {
            View button = ((AlertDialog) shown).getButton(which);
            // getButton returns null when the dialog has no button of that kind.
            if (button != null) {
                button.performClick();
            }
        }
    }
}
