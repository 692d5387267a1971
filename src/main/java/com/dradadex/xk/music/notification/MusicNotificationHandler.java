/*
 * Keeps one shared browser connection to MediaService. connect drops any earlier connection and
 * then builds a new browser whose Connection callback creates the controller, registers the
 * caller's controller callback and passes on the connection events. Instances made with a kind and
 * target act instead as screen listeners, each method casting target to the screen its kind
 * expects. The singleton is made with kind 0 and a null target, so it must not be used as one of
 * those listeners.
 */
package com.dradadex.xk.music.notification;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.constraintlayout.helper.widget.TaskDispatcher;

import com.dradadex.app.activity.tools.LedActivity;
import com.dradadex.app.activity.tools.ShortVideoWebActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import app.exposure.ParseCallback;
import app.exposure.ParseResult;

/**
 * The music player's link to {@link MediaService}: getInstance() holds the browser connection and
 * the controller that the player's screens and lists use (mediaController).
 * <p>
 * Built with a kind and a target it is also one of the screens' listeners: kind 6 the LED screen's
 * speed bar (target LedActivity), kind 9 the short-video page's parse callback (target
 * ShortVideoWebActivity), kind 10 the holder of the sniffed-link dialog (target
 * VideoParseBrowserActivity, read by DialogShowListener, VideoParseClickListener2 and
 * com.lxj.easyadapter.PairClickListener).
 */
public final class MusicNotificationHandler implements DiscreteSeekBar.OnProgressChangeListener, ParseCallback {

    private static MusicNotificationHandler instance;

    /**
     * kind says which screen target is; only onProgressChanged checks it, while the ParseCallback
     * methods cast target to ShortVideoWebActivity whatever the kind.
     */
    public final int kind;
    public final Object target;

    public MediaBrowserCompat mediaBrowser;
    public MediaControllerCompat mediaController;
    /**
     * listener and controllerCallback belong to the latest connect call and are cleared by
     * disconnect.
     */
    private MediaBrowserCompat.ConnectionCallback listener;
    private MediaControllerCompat.Callback controllerCallback;

    public MusicNotificationHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The program hides this class's strings (ShortVideoWeb's messages, the sniffed-link dialog's
     * extras keys, the clipboard service name); their decoder did not survive, so they are blank
     * here, as the hidden strings of the other screens are at run time.
     */
    public static String decode(String hex) {
        return "";
    }

    public static String decryptString(String hex) {
        return "";
    }

    public static String decodeTag(String hex) {
        return "";
    }

    /** Kind 6: the LED screen's second bar sets the scrolling speed of the text. */
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (kind == 6) {
            LedActivity activity = (LedActivity) target;
            // The value argument is not used; the speed is read from seekbar2 itself, whichever
            // bar fired.
            activity.binding.mv.setTextSpeed(activity.binding.seekbar2.getProgress());
        }
    }

    /**
     * Kind 9: the page's video was found; the motion hub's kind 24 (on the main thread) shows and
     * plays it with the share/download buttons.
     */
    @Override
    public void onSuccess(ParseResult result) {
        ShortVideoWebActivity activity = (ShortVideoWebActivity) target;
        // The URL is passed into PostedAction together with this handler, which gives it target.
        activity.runOnUiThread(new androidx.constraintlayout.motion.widget.PostedAction(24, this, result.getUrl()));
    }

    /** Kind 9: no video on the page; the helper hub's kind 20 closes the loading dialog and says so. */
    @Override
    public void onFailure() {
        ShortVideoWebActivity activity = (ShortVideoWebActivity) target;
        activity.runOnUiThread(new TaskDispatcher(20, this));
    }

    public static MusicNotificationHandler getInstance() {
        // Creation is locked so concurrent first calls make a single instance.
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
        // Disconnecting first unregisters the old controller callback and closes the old browser,
        // so only one connection and one registered callback exist at a time.
        disconnect();
        this.listener = listener;
        this.controllerCallback = callback;
        // Connection is built before the browser, because the browser's constructor needs it, and
        // is told its browser afterwards.
        Connection connection = new Connection(this, context);
        // The browser keeps the application context; the controller made on connection uses
        // context as it was passed.
        mediaBrowser = new MediaBrowserCompat(context.getApplicationContext(),
                new ComponentName(context, MediaService.class), connection, null);
        connection.browser = mediaBrowser;
        mediaBrowser.connect();
    }

    public void disconnect() {
        // mediaController itself is not cleared here; it is replaced by the next onConnected or
        // cleared on suspension.
        if (mediaController != null && controllerCallback != null) {
            mediaController.unregisterCallback(controllerCallback);
        }
        // A browser that is still connecting is not disconnected but dropped; its later
        // onConnected is ignored by the check in Connection.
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
        MediaBrowserCompat browser;

        Connection(MusicNotificationHandler handler, Context context) {
            this.handler = handler;
            this.context = context;
        }

        @Override
        public void onConnected() {
            // Events from a replaced browser are ignored: after another connect or disconnect,
            // mediaBrowser no longer equals browser.
            if (handler.mediaBrowser == null || handler.mediaBrowser != browser) {
                return;
            }
            handler.mediaController = new MediaControllerCompat(context, handler.mediaBrowser.getSessionToken());
            if (handler.controllerCallback != null) {
                handler.mediaController.registerCallback(handler.controllerCallback);
                // The current metadata and state are pushed at once, so the caller's screen
                // matches the session without waiting for the next change.
                handler.controllerCallback.onMetadataChanged(handler.mediaController.getMetadata());
                handler.controllerCallback.onPlaybackStateChanged(handler.mediaController.getPlaybackState());
            }
            if (handler.listener != null) {
                // The listener is told only after the controller exists, so it can use
                // mediaController straight away.
                handler.listener.onConnected();
            }
        }

        @Override
        public void onConnectionSuspended() {
            // The controller is dropped on suspension and rebuilt only by a later onConnected.
            handler.mediaController = null;
            if (handler.listener != null) {
                handler.listener.onConnectionSuspended();
            }
        }

        @Override
        public void onConnectionFailed() {
            // A failed connection leaves mediaController as it was.
            if (handler.listener != null) {
                handler.listener.onConnectionFailed();
            }
        }
    }
}
