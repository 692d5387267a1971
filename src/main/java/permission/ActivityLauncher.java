/*
 * Wraps a delegate's launch so that a missing or refused target becomes a false result plus a
 * warning log instead of a crash.
 */
package permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

/**
 * Starts a settings page through a delegate without letting a missing page crash the caller.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /**
     * Returns false when no activity handles the intent.
     */
    public static boolean start(StartActivityDelegate delegate, Intent intent) {
        try {
            delegate.launch(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // Because SecurityException is caught as well, a protected or unexported target also
            // ends here with false.
            Log.w("ActivityLauncher", "cannot start " + intent, e);
            return false;
        }
    }
}
