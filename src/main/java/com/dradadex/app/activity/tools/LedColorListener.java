/*
 * Applies a color chosen in a color-picker dialog to LedActivity. Mode 0 changes the text color
 * and any other mode changes the background. In both branches the color is stored on the activity
 * first and shown on the matching swatch view. It is then read back from the activity and applied
 * to the mv view, so the stored value and the display stay in step.
 */
package com.dradadex.app.activity.tools;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.dradadex.xk.databinding.ActivityLedBinding;

public final class LedColorListener implements ColorPickerDialogListener {
    public final int mode; // 0=文字 其他=背景
    public final LedActivity activity;

    public LedColorListener(LedActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int dialogId, int color) {
        switch (mode) {
            case 0:
                LedActivity.setTextColor(activity, color);
                activity.binding.textColor.setBackgroundColor(color);
                activity.binding.mv.setTextColor(LedActivity.getTextColor(activity));
                break;
            default:
                LedActivity.setBackColor(activity, color);
                activity.binding.backColor.setBackgroundColor(color);
                activity.binding.mv.setBackgroundColor(LedActivity.getBackColor(activity));
                break;
        }
    }

    @Override
    public final void onDialogDismissed(int dialogId) {
        // Dismissing the dialog does nothing in any mode, so the previous colors remain.
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
