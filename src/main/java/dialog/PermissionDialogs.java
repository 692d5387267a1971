/*
 * Forwards each method to one kind in message.MessageDialog: createErrorDialog to error,
 * createInfoDialog to info and createDialog to success. Each returns the resulting Toast
 * unchanged.
 */
package dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * Status messages under this package's name; shown by message.MessageDialog.
 */
public final class PermissionDialogs {

    private PermissionDialogs() {
    }

    public static Toast createErrorDialog(Context context, CharSequence text) {
        return message.MessageDialog.error(context, text);
    }

    public static Toast createInfoDialog(Context context, CharSequence text) {
        return message.MessageDialog.info(context, text);
    }

    public static Toast createDialog(Context context, CharSequence text) {
        return message.MessageDialog.success(context, text);
    }
}
