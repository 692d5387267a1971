/*
 * Forwards to message.MessageDialog: createWarning and createMessage return its warning and info
 * Toasts unshown, so callers still call show(). The private constructor prevents instances.
 */
package com.dradadex.app.activity.tools.Messages;

import android.content.Context;
import android.widget.Toast;

/**
 * Status messages under this package's name; shown by message.MessageDialog.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static Toast createWarning(Context context, CharSequence text) {
        return message.MessageDialog.warning(context, text);
    }

    public static Toast createMessage(Context context, CharSequence text) {
        return message.MessageDialog.info(context, text);
    }
}
