/*
 * Its one method, showMessage, forwards to message.MessageDialog.warning and returns the Toast it
 * gets back.
 */
package dialogs;

import android.content.Context;
import android.widget.Toast;

/**
 * Status messages under this package's name; shown by message.MessageDialog.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static Toast showMessage(Context context, CharSequence text) {
        return message.MessageDialog.warning(context, text);
    }
}
