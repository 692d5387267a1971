/*
 * Holds the parts a date-entry watcher needs: the input field's layout, the expected date format,
 * the layout that receives the error text, and a listener told when the text is not a valid date.
 * It only stores these values; the checking happens elsewhere.
 */
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * The watcher of a date typed into a text field (R8 merged a date picker's text watcher into this
 * name): the field's layout (layout), the date format it expects (format), the layout that shows the
 * error (errorLayout) and who hears of a date that does not parse (listener). The motion hub
 * (androidx.constraintlayout.motion.widget.PostedAction) kind 6 writes the format error;
 * only the date picker's own code posted it.
 */
public class DateTextWatcher {
    public final TextInputLayout layout;
    public final DateFormat format;
    public final TextInputLayout errorLayout;
    public final InvalidDateListener listener;

    public DateTextWatcher(TextInputLayout layout, DateFormat format, InvalidDateListener listener) {
        this.layout = layout;
        this.format = format;
        // Always the same layout as the input field; this constructor gives no separate error
        // layout.
        this.errorLayout = layout;
        this.listener = listener;
    }

    /** Hears that the typed text is no date of the expected format. */
    public interface InvalidDateListener {
        void onInvalidDate();
    }
}
