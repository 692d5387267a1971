/*
 * Provides two date tools on one screen: counting the days between two picked dates, and adding a
 * typed number of days to a third picked date. Cards open date pickers preset to today. Each
 * picked date is written as formatted text into a text view, and the calculations read those views
 * back and parse them, so the views themselves hold the state shared between steps. Listener
 * objects reach the private handlers through the static dispatch methods. A parse or arithmetic
 * failure hides the matching result view instead of showing an error.
 */
package com.dradadex.app.activity.tools;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.SearchTextWatcher;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityDateCalculatorBinding;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateCalculatorActivity extends BaseActivity<ActivityDateCalculatorBinding> {


    private void onNavigationBack(View _param1) {
        onBackPressed();
    }


    /**
     * Opens a picker preset to the current date. The listener built with index 1 receives the
     * chosen date, so which field gets filled depends on how that listener maps its index.
     */
    private void showDatePicker0(View _param1) {
        final Calendar c = Calendar.getInstance();
        int currentyear = c.get(Calendar.YEAR);
        int currentmonth = c.get(Calendar.MONTH);
        int currentday = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog d0 = new DatePickerDialog(DateCalculatorActivity.this, new DateCalculatorDateSetListener(this, 1), currentyear, currentmonth, currentday);
        d0.show();


    }

    /**
     * Writes the picked date into the first date field and then recomputes the difference. The
     * month is shifted by one because the picker counts months from zero, so January arrives as 0
     * and is shown as 1.
     */
    private void onDatePicked0(DatePicker _datePicker, int _year, int _month, int _day) {
        DecimalFormat df = new DecimalFormat(stringDecrypt("", 78));
        binding.textview1.setText(df.format(_year) + stringDecrypt("", 78) + df.format(_month + 1) + stringDecrypt("", 78) + df.format(_day));
        calculateDaysBetween();
    }
    

    /**
     * Parses both date fields from their text and shows the signed whole-day gap, second date
     * minus first, in the third text view. A field that fails to parse leaves its Date null, so
     * until both dates are picked the outer catch just hides the result.
     */
    @SuppressLint("")
    private void calculateDaysBetween() {
        try {
            SimpleDateFormat sdformat = new SimpleDateFormat(stringDecrypt("", 78));
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = sdformat.parse(String.valueOf(binding.textview1.getText()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                d2 = sdformat.parse(String.valueOf(binding.textview2.getText()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar calendar1 = new GregorianCalendar();
            Calendar calendar2 = new GregorianCalendar();
            // Calendar.setTime throws on a null date, and that is what sends a half-filled form to
            // the hiding branch.
            calendar1.setTime(d1);
            calendar2.setTime(d2);
            long milliseconds = calendar2.getTimeInMillis() - calendar1.getTimeInMillis();
            // Dividing by the milliseconds in a day and rounding absorbs clock shifts such as a
            // 23-hour daylight-saving day. For example, 3 days minus one hour is 255,600,000 ms,
            // which gives 2.958 and rounds to 3. Math.round yields a long that is widened to
            // double, so the text shows a trailing .0, as in 3.0.
            double days = Math.round(milliseconds / (1000.0 * 60 * 60 * 24));
            // Must run before the visibility and text changes so that the transition captures
            // them.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.textview3.setVisibility(View.VISIBLE);
            binding.textview3.setText(stringDecrypt("", 78).concat(String.valueOf(days).concat(stringDecrypt("", 78))));
        } catch (Exception e) {

            AppHelper.animateLayout(binding.getRoot());
            binding.textview3.setVisibility(View.GONE);
        }
    }


    /**
     * Works the same as the other pickers, but its listener carries index 2.
     */
    private void showDatePicker2(View _param1) {
        final Calendar c = Calendar.getInstance();
        int currentyear = c.get(Calendar.YEAR);
        int currentmonth = c.get(Calendar.MONTH);
        int currentday = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog d2 = new DatePickerDialog(DateCalculatorActivity.this, new DateCalculatorDateSetListener(this, 2), currentyear, currentmonth, currentday);
        d2.show();
    }

    /**
     * Fills the second date field and recomputes, so picking the two dates in either order gives a
     * result once both are set.
     */
    private void onDatePicked1(android.widget.DatePicker _datePicker, int _year, int _month, int _day) {
        DecimalFormat df = new DecimalFormat(stringDecrypt("", 78));
        binding.textview2.setText(df.format(_year) + stringDecrypt("", 78) + df.format(_month + 1) + stringDecrypt("", 78) + df.format(_day));
        calculateDaysBetween();

    }

    /**
     * Uses listener index 0. The indices do not follow the method numbering, so check the listener
     * before rewiring these pickers.
     */
    private void showDatePicker1(View _param1) {
        final Calendar c = Calendar.getInstance();
        int currentyear = c.get(Calendar.YEAR);
        int currentmonth = c.get(Calendar.MONTH);
        int currentday = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog d1 = new DatePickerDialog(DateCalculatorActivity.this, new DateCalculatorDateSetListener(this, 0), currentyear, currentmonth, currentday);
        d1.show();
    }

    /**
     * Fills the base date for the add-days tool and recomputes that result at once, using whatever
     * day count is already typed.
     */
    private void onDatePicked2(DatePicker _datePicker, int _year, int _month, int _day) {
        DecimalFormat df = new DecimalFormat(stringDecrypt("", 78));
        binding.textview4.setText(df.format(_year) + stringDecrypt("", 78) + df.format(_month + 1) + stringDecrypt("", 78) + df.format(_day));
        addDaysToDate();

    }

    // Entry points used by the listener classes of this screen
    public static void dispatchDatePicked2(DateCalculatorActivity activity, DatePicker datePicker, int year, int month, int day) {
        activity.onDatePicked2(datePicker, year, month, day);
    }

    public static void dispatchShowDatePicker2(DateCalculatorActivity activity, View view) {
        activity.showDatePicker2(view);
    }

    public static void dispatchDatePicked1(DateCalculatorActivity activity, DatePicker datePicker, int year, int month, int day) {
        activity.onDatePicked1(datePicker, year, month, day);
    }

    public static void dispatchDatePicked0(DateCalculatorActivity activity, DatePicker datePicker, int year, int month, int day) {
        activity.onDatePicked0(datePicker, year, month, day);
    }

    public static void dispatchShowDatePicker1(DateCalculatorActivity activity, View view) {
        activity.showDatePicker1(view);
    }

    public static void dispatchShowDatePicker0(DateCalculatorActivity activity, View view) {
        activity.showDatePicker0(view);
    }

    public static void dispatchAddDaysToDate(DateCalculatorActivity activity) {
        activity.addDaysToDate();
    }

    public static void dispatchNavigationBack(DateCalculatorActivity activity, View view) {
        activity.onNavigationBack(view);
    }

    /**
     * Styles the system bars and sets up the toolbar. It then wires the navigation button, the
     * three cards and the day-count field to listeners, and the index given to each listener
     * selects the handler it calls. Dark bar icons are requested for every uiMode value except
     * exactly 33.
     */
    @Override
    public void initActivity(Bundle _savedInstanceState) {
        ImmersionBar holder0 = ImmersionBar.with(this);
        holder0.titleBar(binding.toolbar);
        holder0.statusBarColor(android.R.color.transparent);
        holder0.navigationBarColor(R.color.md_theme_background);
        holder0.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        holder0.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        holder0.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 78));
        binding.ctl.setSubtitle(stringDecrypt("", 78));

        binding.toolbar.setNavigationOnClickListener(new DateCalculatorClickListener(this, 0));

                binding.cardview1.setOnClickListener(new DateCalculatorClickListener(this, 1));

                binding.cardview2.setOnClickListener(new DateCalculatorClickListener(this, 2));

        binding.cardview3.setOnClickListener(new DateCalculatorClickListener(this, 3));

        binding.textview5.addTextChangedListener(new SearchTextWatcher(this, 3));
    }



    /**
     * Parses the base date, adds the typed day count and shows the count followed by the resulting
     * date. Calendar.add carries over month and year boundaries, so 10 days after 25 December
     * lands on 4 January of the next year, and a negative count moves backward. An empty or
     * non-numeric count makes parseInt throw, as does an unparsable base date, and the catch then
     * hides the result.
     */
    @SuppressLint("")
    private void addDaysToDate() {
        // Unlike the day-difference parser, this one fixes Locale.CHINA, so parsing and formatting
        // do not follow the device locale.
        SimpleDateFormat sdformat = new SimpleDateFormat(stringDecrypt("", 78), Locale.CHINA);
        try {
            Date d1 = sdformat.parse(String.valueOf(binding.textview4.getText()));
            Calendar cal = Calendar.getInstance();
            cal.setTime(d1);
            cal.add(Calendar.DAY_OF_YEAR, Integer.parseInt(String.valueOf(binding.textview5.getText())));
            String output_date = sdformat.format(cal.getTime());
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.textview6.setVisibility(View.VISIBLE);
            binding.textview6.setText(binding.textview5.getText() + stringDecrypt("", 78) + output_date);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.animateLayout(binding.getRoot());
            binding.textview6.setVisibility(View.GONE);
        }
    }

    // Decodes an obfuscated hex string with the given key
    public static String stringDecrypt(String hex, int key) {
        // Turns each pair of characters into a byte by looking up each character's position in the
        // allowed table as a 4-bit value. The first byte is XORed with a fixed constant, and each
        // later byte is XORed with the previous output byte and a one-byte key made from the
        // argument. For key 78 that key byte is 78 XOR 18, which is 92. Because each output byte
        // depends on the previous one, one bad input character corrupts every byte after it.
        try {
            final String allowed = "";
            // An odd trailing character is ignored. With fewer than two characters there are no
            // bytes, so result[0] throws and the catch returns an empty string.
            int dataLength = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data_bytes = new byte[dataLength];

            for (int i = 0; i < dataLength; i++)
                data_bytes[i] = (byte) ((allowed.indexOf(hexChars[i * 2]) << 4)
                        | allowed.indexOf(hexChars[i * 2 + 1]));

            byte[] aKey = new byte[]{(byte) (key ^ 0b10010)};

            byte[] result = new byte[dataLength];
            result[0] = (byte) (data_bytes[0] ^ 0b01110000);

            for (int i = 1; i < result.length; i++)
                result[i] = (byte) (result[i - 1] ^ data_bytes[i] ^ aKey[0]);

            return new String(result, "");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
}
}
