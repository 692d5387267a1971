/*
 * Runs one static MediaPlayer behind a MediaSession and mirrors every change into a
 * PlaybackStateCompat with a fixed set of actions. Session commands arrive in SessionCallback,
 * which either adopts a newly chosen list from AppListHolder or resumes, pauses, seeks or moves
 * one place in the queue. Skipping wraps around both ends of the queue. The static accessors let
 * the listener classes read and update the track info, cover and state, and onCreate must have run
 * first, since it builds the player and session that every other method uses.
 */
package com.dradadex.xk.music.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.dradadex.app.AppHelper;
import com.dradadex.app.activity.tools.MediaCompletionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The music player's service: one MediaPlayer behind a MediaSession. A track is started by asking
 * for its details (LoadPlaylistCallback), then for its stream (PlaybackStarter); MediaPreparedListener
 * publishes the metadata and starts playing. The queue and the track to start are taken from
 * {@link AppListHolder}, where the lists put them before they call play.
 */
public class MediaService extends MediaBrowserServiceCompat {

    /**
     * Every published state advertises these same actions, whatever the state.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_SEEK_TO;

    /**
     * This is static so getPlayer works without the service object; it is null before onCreate and
     * after onDestroy.
     */
    private static MediaPlayer player;

    private MediaSessionCompat session;
    private PlaybackStateCompat playbackState;
    private HashMap<String, Object> trackInfo = new HashMap<>();
    private StringBuilder timedText = new StringBuilder();
    private Bitmap bitmap;

    public static MediaPlayer getPlayer() {
        return player;
    }

    public static HashMap<String, Object> getTrackInfo(MediaService service) {
        return service.trackInfo;
    }

    public static void setTrackInfo(MediaService service, HashMap<String, Object> info) {
        // A null argument is replaced by an empty map, so trackInfo never holds null.
        service.trackInfo = info == null ? new HashMap<>() : info;
    }

    public static StringBuilder getTimedText(MediaService service) {
        return service.timedText;
    }

    public static void setTimedText(MediaService service, StringBuilder text) {
        service.timedText = text;
    }

    public static Bitmap getBitmap(MediaService service) {
        return service.bitmap;
    }

    /** The cover of the track being prepared; MediaPreparedListener puts it into the metadata. */
    public static void updateCover(MediaService service, Bitmap cover) {
        service.bitmap = cover;
    }

    public static PlaybackStateCompat getPlaybackState(MediaService service) {
        return service.playbackState;
    }

    /**
     * Returns null when the queue is unset or currentIndex lies outside it, for example when the
     * queue is empty.
     */
    public static MediaBrowserCompat.MediaItem getCurrentItem(MediaService service) {
        AppListHolder holder = AppListHolder.getInstance();
        if (holder.items == null || holder.currentIndex < 0 || holder.currentIndex >= holder.items.size()) {
            return null;
        }
        return holder.items.get(holder.currentIndex);
    }

    public static void onPlayerStarted(MediaService service) {
        service.setState(PlaybackStateCompat.STATE_PLAYING);
    }

    /** A finished track goes on to the next one of the queue. */
    public static void handleCompletion(MediaService service, MediaPlayer mediaPlayer) {
        // Completion goes through the skip path, so after the last track playback wraps to the
        // first.
        service.skip(1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(new MediaPreparedListener(this));
        player.setOnCompletionListener(new MediaCompletionListener(3, this));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener, which would skip to the next track.
        player.setOnErrorListener((mp, what, extra) -> {
            setState(PlaybackStateCompat.STATE_ERROR);
            return true;
        });

        session = new MediaSessionCompat(this, getClass().getSimpleName());
        session.setCallback(new SessionCallback());
        session.setActive(true);
        // The token is handed to the browser service so that connecting clients can build a
        // controller for this session.
        setSessionToken(session.getSessionToken());
        // MediaPreparedListener reaches the session through the shared holder.
        TaggedHolder.getInstance().payload = session;
        // NONE counts as not playing in onPlay, so the first plain play starts the track at
        // currentIndex.
        setState(PlaybackStateCompat.STATE_NONE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Media button intents are passed to the session, which turns them into SessionCallback
        // calls.
        MediaButtonReceiver.handleIntent(session, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every caller gets the same root, named after the package.
        return new BrowserRoot(getPackageName(), null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        ArrayList<MediaBrowserCompat.MediaItem> items = AppListHolder.getInstance().mediaItems;
        // A copy is sent, so later changes to mediaItems do not alter a result already delivered;
        // a null list gives an empty result.
        result.sendResult(items == null ? new ArrayList<>() : new ArrayList<>(items));
    }

    @Override
    public void onDestroy() {
        // The holder is cleared only if it still holds this session, so a session stored by a
        // newer instance is left in place.
        if (TaggedHolder.getInstance().payload == session) {
            TaggedHolder.getInstance().payload = null;
        }
        session.setActive(false);
        session.release();
        player.release();
        // The field is nulled so getPlayer reports no player once the service is gone.
        player = null;
        NotificationHelper.foregroundStarted = false;
        stopForeground(true);
        super.onDestroy();
    }

    private void setState(int state) {
        long position = 0;
        // The position is read only while playing or paused; every other state reports 0.
        if (player != null && (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED)) {
            position = player.getCurrentPosition();
        }
        playbackState = new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, position, 1.0f)
                .build();
        session.setPlaybackState(playbackState);
    }

    /** Starts the track at index of the queue: its details are asked for first. */
    private void playAt(int index) {
        AppListHolder holder = AppListHolder.getInstance();
        if (holder.items == null || holder.items.isEmpty()) {
            return;
        }
        int size = holder.items.size();
        // Wraps any index into 0..size-1, negatives included. With 5 items, -1 gives ((-1 % 5) +
        // 5) % 5 = 4 and 5 gives 0, so skipping back from the first track reaches the last.
        holder.currentIndex = ((index % size) + size) % size;
        MediaBrowserCompat.MediaItem item = holder.items.get(holder.currentIndex);
        // Starting the service itself keeps it running when clients unbind.
        startService(new Intent(this, MediaService.class));
        // The player is reset so the old track stops and a new data source can be set for the next
        // one.
        player.reset();
        // The old cover is dropped so it is not published with the new track.
        bitmap = null;
        // The state stays CONNECTING until the prepared listener reports the new track.
        setState(PlaybackStateCompat.STATE_CONNECTING);
        // The request is built from stringDecrypt's result followed by the media id, and
        // LoadPlaylistCallback gets the item to continue the load.
        AppHelper.createParser(stringDecrypt("", 21) + item.getMediaId(), null, null)
                .enqueue(new LoadPlaylistCallback(this, item));
    }

    private void skip(int step) {
        AppListHolder holder = AppListHolder.getInstance();
        if (holder.items == null || holder.items.isEmpty()) {
            return;
        }
        // The step is added before wrapping, so skip(1) on the last of 5 tracks asks for index 5,
        // which playAt turns into 0.
        playAt(holder.currentIndex + step);
    }

    /**
     * This uses the same chained decoding as the callbacks' decoders, except that the key is seed
     * XORed with a fixed value. An odd final digit is dropped, and any exception gives an empty
     * string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            byte[] b = new byte[data.length() / 2];
            char[] d = data.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (("".indexOf(d[i * 2]) << 4) | "".indexOf(d[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x2d);
            byte temp = (byte) (b[0] ^ 0x51);
            b[0] = temp;
            for (int i = 1; i < b.length; i++) {
                b[i] ^= temp ^ key;
                temp = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            AppListHolder holder = AppListHolder.getInstance();
            // A list that was just chosen starts at the chosen row.
            if (holder.playList != null) {
                // Taking the list and clearing playList means a later play without a new pick
                // resumes the queue instead of restarting it.
                holder.items = holder.playList;
                holder.playList = null;
                playAt(holder.index);
                return;
            }
            int state = playbackState.getState();
            // Only a paused player resumes in place. NONE, STOPPED, ERROR and even CONNECTING
            // reload the track at currentIndex, while PLAYING does nothing.
            if (state == PlaybackStateCompat.STATE_PAUSED) {
                player.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
                NotificationHelper.getInstance().showNotification(MediaService.this, getCurrentItem(MediaService.this), PlaybackStateCompat.STATE_PLAYING);
            } else if (state != PlaybackStateCompat.STATE_PLAYING) {
                playAt(holder.currentIndex);
            }
        }

        @Override
        public void onPause() {
            // Pause is ignored unless playing, so a pause during loading does not stop the load.
            if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                player.pause();
                setState(PlaybackStateCompat.STATE_PAUSED);
                NotificationHelper.getInstance().showNotification(MediaService.this, getCurrentItem(MediaService.this), PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onSkipToNext() {
            skip(1);
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }

        @Override
        public void onSeekTo(long pos) {
            int state = playbackState.getState();
            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
                // The position is cast to int milliseconds, and the state is republished so
                // controllers see the new position.
                player.seekTo((int) pos);
                setState(state);
            }
        }

        @Override
        public void onStop() {
            // Stop resets the player and drops the foreground notification before stopSelf; the
            // session and player are released only in onDestroy.
            player.reset();
            setState(PlaybackStateCompat.STATE_STOPPED);
            NotificationHelper.foregroundStarted = false;
            stopForeground(true);
            stopSelf();
        }
    }
}
