/*
 * Forwards to message.MessageDialog: createDialog and create give a warning toast, and
 * createCopiedDialog gives a success toast. Each method returns the Toast it gets back.
 */
package dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * Status messages under this package's name; shown by message.MessageDialog.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static Toast createDialog(Context context, CharSequence text) {
        return message.MessageDialog.warning(context, text);
    }

    public static Toast create(Context context, CharSequence text) {
        return message.MessageDialog.warning(context, text);
    }

    public static Toast createCopiedDialog(Context context, CharSequence text) {
        return message.MessageDialog.success(context, text);
    }
}
