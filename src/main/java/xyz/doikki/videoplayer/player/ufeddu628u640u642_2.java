package xyz.doikki.videoplayer.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/** Makes the app's notification channel (API 26 and up). */
@RequiresApi(26)
public final class ufeddu628u640u642_2 {
    private ufeddu628u640u642_2() {
    }

    /** A channel of low importance: its notifications show without sound. */
    public static NotificationChannel ﺯﺵتﻝ(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }
}
