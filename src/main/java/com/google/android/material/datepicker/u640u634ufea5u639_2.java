package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * The watcher of a date typed into a text field (R8 merged a date picker's text watcher into this
 * name): the field's layout (ثيغه), the date format it expects (ﻝجﻭق), the layout that shows the
 * error (ﺯكعض) and who hears of a date that does not parse (فﻍﺥﻙ). The motion hub
 * (androidx.constraintlayout.motion.widget.PostedAction) kind 6 writes the format error;
 * only the date picker's own code posted it.
 */
public class u640u634ufea5u639_2 {
    public final TextInputLayout ثيغه;
    public final DateFormat ﻝجﻭق;
    public final TextInputLayout ﺯكعض;
    public final InvalidDateListener فﻍﺥﻙ;

    public u640u634ufea5u639_2(TextInputLayout layout, DateFormat format, InvalidDateListener listener) {
        this.ثيغه = layout;
        this.ﻝجﻭق = format;
        this.ﺯكعض = layout;
        this.فﻍﺥﻙ = listener;
    }

    /** Hears that the typed text is no date of the expected format. */
    public interface InvalidDateListener {
        void ﻝبـق();
    }
}
