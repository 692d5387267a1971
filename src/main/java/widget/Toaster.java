/*
 * Delegates to MessageDialog.success and returns its Toast unchanged.
 */
package widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Status messages under this package's name; shown by message.MessageDialog.
 */
public final class Toaster {

    private Toaster() {
    }

    public static Toast make(Context context, CharSequence text) {
        return message.MessageDialog.success(context, text);
    }
}
