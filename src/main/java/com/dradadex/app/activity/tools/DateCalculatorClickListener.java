/*
 * Forwards a click to one of four static DateCalculatorActivity handlers, chosen by the kind given
 * at construction: kind 0 calls the navigation-back handler, 1 and 2 call the second and third
 * date-picker handlers, and every other value calls the first.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class DateCalculatorClickListener implements View.OnClickListener {
    public final int kind;
    public final DateCalculatorActivity activity;

    public DateCalculatorClickListener(DateCalculatorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DateCalculatorActivity.dispatchNavigationBack(activity, view);
                return;
            case 1:
                DateCalculatorActivity.dispatchShowDatePicker1(activity, view);
                return;
            case 2:
                DateCalculatorActivity.dispatchShowDatePicker2(activity, view);
                return;
            default:
                DateCalculatorActivity.dispatchShowDatePicker0(activity, view);
                return;
        }
    }
}
