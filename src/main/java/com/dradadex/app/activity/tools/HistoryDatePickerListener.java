/*
 * Forwards the confirmed selection of a Material date picker to HistoryActivity.onDateSelected,
 * passing the boxed Long unchanged.
 */
package com.dradadex.app.activity.tools;

public final class HistoryDatePickerListener implements com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<Long> {
    public final HistoryActivity activity;

    public HistoryDatePickerListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveButtonClick(Long selection) {
        activity.onDateSelected(selection);
    }
}
