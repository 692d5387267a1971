/*
 * A thin static wrapper over android.util.Log that gives callers one warning method.
 */
package logging;

import android.util.Log;

/** Logging for the media readers. */
public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
