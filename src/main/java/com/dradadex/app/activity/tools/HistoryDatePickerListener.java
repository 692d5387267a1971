package com.dradadex.app.activity.tools;

/**
 * Holds the history activity for the date picker callback.
 */
public final class HistoryDatePickerListener implements com.google.android.material.datepicker.ufed9ufeabu62au643_2 {
    public final HistoryActivity activity;

    public HistoryDatePickerListener(HistoryActivity activity) {
        this.activity = activity;
    }
}
