/*
 * Factory for notification channels, which exist only from API 26.
 */
package xyz.doikki.videoplayer.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/** Makes the app's notification channel (API 26 and up). */
@RequiresApi(26)
public final class NotificationChannels {
    private NotificationChannels() {
    }

    /** A channel of low importance: its notifications show without sound. */
    public static NotificationChannel lowImportance(String id, CharSequence name) {
        // The channel is only built here; it takes effect once passed to
        // NotificationManager.createNotificationChannel, and after that the app can lower its
        // importance but not raise it.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }
}
