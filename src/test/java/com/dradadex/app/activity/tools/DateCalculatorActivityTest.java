package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import java.text.DecimalFormat;

import com.dradadex.xk.databinding.ActivityDateCalculatorBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DateCalculatorActivityTest {

    private ActivityDateCalculatorBinding open() {
        return ToolScreens.openFromMenu(DateCalculatorActivity.class, "8c7132437a0377460f464939727c31").binding;
    }

    /** Clicks the card, picks the date in the dialog that it opens and confirms. */
    private static void pickDate(View card, int year, int month, int day) {
        card.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    /** A date as the screen writes it, with its own (hidden) pattern and separator. */
    private static String written(int year, int month, int day) {
        DecimalFormat format = new DecimalFormat(DateCalculatorActivity.stringDecrypt("", 78));
        String separator = DateCalculatorActivity.stringDecrypt("", 78);
        return format.format(year) + separator + format.format(month) + separator + format.format(day);
    }

    @Test
    public void twoPickedDatesLeaveTheDifferenceHiddenAsTheirPatternIsHidden() {
        ActivityDateCalculatorBinding b = open();
        b.textview1.setText("x");
        b.textview2.setText("x");
        pickDate(b.cardview3, 2024, 0, 1);
        pickDate(b.cardview1, 2024, 2, 1);
        // The number pattern, the separators and the date pattern are hidden strings, blank at run
        // time: the dates are written with a plain number format and read back as no date, so no
        // difference is shown.
        assertEquals(written(2024, 1, 1), b.textview1.getText().toString());
        assertEquals(written(2024, 3, 1), b.textview2.getText().toString());
        assertEquals(View.GONE, b.textview3.getVisibility());
    }

    @Test
    public void aDateAndANumberOfDaysLeaveTheResultHiddenAsThePatternIsHidden() {
        ActivityDateCalculatorBinding b = open();
        b.textview4.setText("x");
        pickDate(b.cardview2, 2024, 1, 28);
        b.textview6.setVisibility(View.VISIBLE);
        b.textview5.setText("30");
        assertEquals(written(2024, 2, 28), b.textview4.getText().toString());
        assertEquals(View.GONE, b.textview6.getVisibility());
    }
}
