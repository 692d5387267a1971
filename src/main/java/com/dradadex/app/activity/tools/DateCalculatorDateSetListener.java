/*
 * Forwards a date chosen in a DatePickerDialog to one of three static handlers of
 * DateCalculatorActivity, chosen by the mode fixed at construction, so one class serves several
 * date pickers.
 */
package com.dradadex.app.activity.tools;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateCalculatorDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final DateCalculatorActivity activity;

    public DateCalculatorDateSetListener(DateCalculatorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // Mode 0 goes to dispatchDatePicked1 and mode 1 to dispatchDatePicked0, while any other
        // value, not only 2, falls through to dispatchDatePicked2.
        switch (mode) {
            case 0:
                DateCalculatorActivity.dispatchDatePicked1(this.activity, datePicker, i, i2, i3);
                break;
            case 1:
                DateCalculatorActivity.dispatchDatePicked0(this.activity, datePicker, i, i2, i3);
                break;
            default:
                DateCalculatorActivity.dispatchDatePicked2(this.activity, datePicker, i, i2, i3);
                break;
        }
    }
}
