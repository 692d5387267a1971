/*
 * Wraps the three-argument startForeground call so a service posts its notification under one
 * fixed id with the media-playback type. Callers must check the API level themselves.
 */
package androidx.transition;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** Foreground start of the music service with the media-playback type (Android 10 and later). */
public final class MediaForeground {

    /** The id of the music notification, as NotificationHelper posts it. */
    public static final int NOTIFICATION_ID = 1602965165;

    /**
     * Private, so the class only holds the static start method.
     */
    private MediaForeground() {
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void start(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
