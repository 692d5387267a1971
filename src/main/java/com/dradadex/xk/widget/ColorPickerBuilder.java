/*
 * Holds the settings of a colour picker as plain public fields that the caller sets before calling
 * create(). create() copies each field into the library's own dialog builder and wraps the built
 * dialog in the app's ColorPickerDialog.
 */
package com.dradadex.xk.widget;

/**
 * Settings of a {@link ColorPickerDialog}, set as fields; create() makes the dialog through the
 * library's builder.
 */
public class ColorPickerBuilder {
    public int dialogId;
    /**
     * Opaque black: alpha 0xFF and zero red, green and blue.
     */
    public int color = 0xFF000000;
    public boolean showAlphaSlider;
    public boolean allowPresets = true;

    /**
     * Each call builds a new library dialog, so fields changed afterwards do not affect a dialog
     * that was already created.
     */
    public ColorPickerDialog create() {
        return new ColorPickerDialog(com.jaredrummler.android.colorpicker.ColorPickerDialog.newBuilder()
                .setDialogId(dialogId)
                .setColor(color)
                .setShowAlphaSlider(showAlphaSlider)
                .setAllowPresets(allowPresets)
                .create());
    }
}
