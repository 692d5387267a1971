/*
 * Builds and posts the media-control notification for a MediaService. showNotification fills the
 * title, subtitle and artwork from an item's description and adds previous, play-or-pause and next
 * actions that send media-button intents. It uses the artwork or a fallback drawable as the small
 * icon. The first call promotes the service to the foreground, and later calls re-post under the
 * same id through NotificationManager, tracked by the static foregroundStarted flag. The channel
 * id and action labels are decoded once, as static fields.
 */
package com.dradadex.xk.music.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media.session.MediaButtonReceiver;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.application.Application;

import java.nio.charset.StandardCharsets;

public final class NotificationHelper {

    /**
     * Lazily created by getInstance; showNotification is static and does not use it.
     */
    public static NotificationHelper instance;
    /**
     * On Android 8 and later a channel with this id must exist, or the system drops the
     * notification.
     */
    private final static String CHANNEL_ID = decode("3b716f736375786872746666636b7c746f68787f64");

    // Decoded at class load; the value is not kept.
    static {
        decode("9f1f453e34401f1d56221b43");
    }

    /**
     * notify uses the same id as startForeground on older versions, so later posts replace the
     * foreground notification instead of adding a second one.
     */
    private final static int NOTIFICATION_ID = 1602965165;
    /**
     * False until a showNotification call has put the service in the foreground; it decides
     * whether a call starts the foreground or only re-posts.
     */
    public static boolean foregroundStarted = false;

    private final static String ACTION_PREVIOUS = decode("92355b073551002659");

    private final static String ACTION_PLAY = decode("901d56221b43");

    private final static String ACTION_PAUSE = decode("9015710e0d74");

    private final static String ACTION_NEXT = decode("92355a063551002659");

    // Reverses the hex/XOR string obfuscation.
    public static String decode(String value) {
        try {
            String hex = "0123456789abcdef";
            String key = "i";
            int keyString = 118;
            byte[] data = new byte[value.length() / 2];
            char[] input = value.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ((hex.indexOf(input[2 * i + 0]) << 4) | hex.indexOf(input[2 * i + 1]));
            }
            byte keyByteAccumulator = (byte) keyString;
            data[0] = (byte) (data[0] ^ keyByteAccumulator);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ (byte) key.charAt(i % key.length()));
            }
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public NotificationHelper() {
    }

    /**
     * Creation is guarded by a lock on MusicNotificationHandler.class, not on this class; the
     * field is returned outside the block.
     */
    public static NotificationHelper getInstance() {
        synchronized (MusicNotificationHandler.class) {
            if (instance == null) {
                instance = new NotificationHelper();
            }
        }
        return instance;
    }

    /**
     * Needs a non-null item with a description; the service is used only to reach the notification
     * system service or to enter the foreground.
     */
    public static void showNotification(Service service, MediaBrowserCompat.MediaItem data, int state) {
        MediaDescriptionCompat description = data.getDescription();
        // Visibility 1 is VISIBILITY_PUBLIC, so the controls show on the lock screen; the delete
        // intent sends a media-button STOP, and setOnlyAlertOnce keeps re-posts from alerting
        // again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(Application.instance, CHANNEL_ID)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(description.getIconBitmap())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(1)
                .setOnlyAlertOnce(true)
                .setCategory(decode("057f7e6d76636f"))
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.twotone_skip_previous_24, ACTION_PREVIOUS, MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)).build());

        // Only the middle action depends on state: PAUSE while STATE_PLAYING, PLAY for any other
        // state.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.twotone_pause_24, ACTION_PAUSE, MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_PAUSE)).build());
        } else {
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.twotone_play_arrow_24, ACTION_PLAY, MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_PLAY)).build());

        }
        // Exactly three actions are added, so compact-view indices 0, 1 and 2 are previous,
        // play-or-pause and next.
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.twotone_skip_next_24, ACTION_NEXT, MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)).build())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0, 1, 2)
                        .setShowCancelButton(true));

        // A notification cannot be posted without a small icon; the artwork is used when present,
        // otherwise a bundled drawable.
        if (description.getIconBitmap() != null) {
            builder.setSmallIcon(IconCompat.createWithBitmap(description.getIconBitmap()));
        } else {
            builder.setSmallIcon(R.drawable.twotone_play_circle_24);
        }

        Notification notification = builder.build();
        // Assigned rather than OR-ed, so these two replace every flag the builder set.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        // Once in the foreground, the notification is only re-posted, and returning here skips a
        // second foreground start.
        if (foregroundStarted) {
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(decode("186872746666636b7c746f68"));
            notificationManager.notify(NOTIFICATION_ID, notification);
            return;
        }
        // From Android 10 the foreground start goes through MediaForeground.start; older versions
        // call startForeground with NOTIFICATION_ID directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.transition.MediaForeground.start(service, notification);
        } else {
            service.startForeground(NOTIFICATION_ID, notification);
        }
        // Set only after the start call returns, so an exception there leaves the flag false and
        // the next call tries again.
        foregroundStarted = true;
    }
}
