package com.dradadex.xk.music.notification;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

/**
 * The music player's link to {@link MediaService}: getInstance() holds the browser connection and
 * the controller that the player's screens and lists use (mediaController).
 */
public final class MusicNotificationHandler {

    private static MusicNotificationHandler instance;

    public final int kind;
    public final Object target;

    public MediaBrowserCompat mediaBrowser;
    public MediaControllerCompat mediaController;
    private MediaBrowserCompat.ConnectionCallback listener;
    private MediaControllerCompat.Callback controllerCallback;

    public MusicNotificationHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static MusicNotificationHandler getInstance() {
        synchronized (MusicNotificationHandler.class) {
            if (instance == null) {
                instance = new MusicNotificationHandler(0, null);
            }
        }
        return instance;
    }

    /**
     * Connects to the service. Once connected, mediaController is set, callback is registered on
     * it and listener hears of the connection.
     */
    public void connect(Context context, MediaBrowserCompat.ConnectionCallback listener, MediaControllerCompat.Callback callback) {
        disconnect();
        this.listener = listener;
        this.controllerCallback = callback;
        mediaBrowser = new MediaBrowserCompat(context.getApplicationContext(),
                new ComponentName(context, MediaService.class), new Connection(this, context), null);
        mediaBrowser.connect();
    }

    public void disconnect() {
        if (mediaController != null && controllerCallback != null) {
            mediaController.unregisterCallback(controllerCallback);
        }
        if (mediaBrowser != null && mediaBrowser.isConnected()) {
            mediaBrowser.disconnect();
        }
        mediaBrowser = null;
        controllerCallback = null;
        listener = null;
    }

    private static final class Connection extends MediaBrowserCompat.ConnectionCallback {
        private final MusicNotificationHandler handler;
        private final Context context;

        Connection(MusicNotificationHandler handler, Context context) {
            this.handler = handler;
            this.context = context;
        }

        @Override
        public void onConnected() {
            if (handler.mediaBrowser == null) {
                return;
            }
            try {
                handler.mediaController = new MediaControllerCompat(context, handler.mediaBrowser.getSessionToken());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            if (handler.controllerCallback != null) {
                handler.mediaController.registerCallback(handler.controllerCallback);
                handler.controllerCallback.onMetadataChanged(handler.mediaController.getMetadata());
                handler.controllerCallback.onPlaybackStateChanged(handler.mediaController.getPlaybackState());
            }
            if (handler.listener != null) {
                handler.listener.onConnected();
            }
        }

        @Override
        public void onConnectionSuspended() {
            handler.mediaController = null;
            if (handler.listener != null) {
                handler.listener.onConnectionSuspended();
            }
        }

        @Override
        public void onConnectionFailed() {
            if (handler.listener != null) {
                handler.listener.onConnectionFailed();
            }
        }
    }
}
