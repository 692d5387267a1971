/*
 * A static-only front that forwards warning and info to message.MessageDialog and returns whatever
 * Toast that builds. The private constructor keeps it from being created.
 */
package com.dradadex.app.activity.tools.Notices;

import android.content.Context;
import android.widget.Toast;

/**
 * Status messages under this package's name; shown by message.MessageDialog.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static Toast warning(Context context, CharSequence text) {
        return message.MessageDialog.warning(context, text);
    }

    public static Toast info(Context context, CharSequence text) {
        return message.MessageDialog.info(context, text);
    }
}
