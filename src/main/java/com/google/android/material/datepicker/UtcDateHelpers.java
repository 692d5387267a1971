/*
 * Static helpers for the date picker's calendar arithmetic and formatting, all fixed to UTC so
 * dates do not shift with the device's time zone. Today's date becomes a Calendar at midnight UTC,
 * and both the java.text and the ICU formats are set to UTC, so formatting such a value shows the
 * same day everywhere.
 */
package com.google.android.material.datepicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Dates of the date picker, which works in UTC. */
public final class UtcDateHelpers {
    private UtcDateHelpers() {
    }

    private static TimeZone utc() {
        return TimeZone.getTimeZone("UTC");
    }

    /** Today, at midnight UTC. */
    public static Calendar todayCalendar() {
        // The current date is read in UTC, so at 23:30 local time west of UTC it may already be
        // the next day.
        Calendar today = Calendar.getInstance(utc());
        Calendar result = Calendar.getInstance(utc());
        // clear() zeroes every field, including the time, so only year, month and day are set
        // below; the result is that day at 00:00:00.000 UTC.
        result.clear();
        result.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return result;
    }

    /** A UTC date format for a skeleton such as "yMMMd", in the locale's order. */
    public static android.icu.text.DateFormat getSkeletonFormat(String skeleton, Locale locale) {
        // The ICU skeleton lists fields and the locale picks their order and separators, for
        // example month-day-year in the US.
        android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** A UTC date format of the given style (DateFormat.SHORT, DEFAULT…). */
    public static DateFormat getDateFormat(int style, Locale locale) {
        // Without the UTC zone, a midnight-UTC value formatted in a zone behind UTC would show the
        // previous day.
        DateFormat format = DateFormat.getDateInstance(style, locale);
        format.setTimeZone(utc());
        return format;
    }
}
