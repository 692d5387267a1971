/*
 * Six names forward to message.MessageDialog. createDialog and make give success, showMessage
 * gives info, showAlertDialog and create give warning, and makeForActivity gives error. Each
 * returns whatever Toast comes back and adds nothing of its own.
 */
package dialogs;

import android.content.Context;
import android.widget.Toast;

/**
 * Status messages under this package's name; shown by message.MessageDialog.
 */
public final class PermissionDialogs {

    private PermissionDialogs() {
    }

    public static Toast createDialog(Context context, CharSequence text) {
        return message.MessageDialog.success(context, text);
    }

    public static Toast showMessage(Context context, CharSequence text) {
        return message.MessageDialog.info(context, text);
    }

    public static Toast showAlertDialog(Context context, CharSequence text) {
        return message.MessageDialog.warning(context, text);
    }

    public static Toast create(Context context, CharSequence text) {
        return message.MessageDialog.warning(context, text);
    }

    public static Toast make(Context context, CharSequence text) {
        return message.MessageDialog.success(context, text);
    }

    public static Toast makeForActivity(Context context, CharSequence text) {
        return message.MessageDialog.error(context, text);
    }
}
