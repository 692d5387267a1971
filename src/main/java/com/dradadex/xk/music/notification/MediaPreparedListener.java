/*
 * Runs once the MediaPlayer has prepared a track. It assembles MediaMetadataCompat from the
 * service's track info, bitmap and timed text and the player's duration, and swaps a playable item
 * built from that metadata into the shared list at the current index. It then pushes the metadata
 * to the media session, starts playback and refreshes the notification. The list and session hold
 * the new metadata before playback begins, and the notification is built only after the player has
 * started.
 */
package com.dradadex.xk.music.notification;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.nio.charset.StandardCharsets;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * Service whose track info, bitmap and timed text supply the metadata.
     */
    public final MediaService service;

    public MediaPreparedListener(MediaService service) {
        this.service = service;
    }

    // Reverses the hex/XOR string obfuscation.
    public static String decode(String value) {
        try {
            String hex = "0123456789abcdef";
            String key = "k";
            int keyString = 78;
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

    @Override
    public void onPrepared(MediaPlayer player) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(decode("2f64617d766d662128636a66632428637a7e6e6e7e7e24016671687766736d6076767362"), String.valueOf(MediaService.getTrackInfo(this.service).get(decode("3d776a6242446763"))));
        builder.putString(decode("2f64617d766d662128636a66632428637a7e6e6e7e7e24016671687766736d676d7c7d76767362"), String.valueOf(MediaService.getTrackInfo(this.service).get(decode("2f786d76716c"))));
        String bitmapKey = decode("2f64617d766d662128636a66632428637a7e6e6e7e7e24016671687766736d7d61676a");
        Bitmap bitmap = MediaService.getBitmap(this.service);
        builder.putBitmap(bitmapKey, bitmap);
        builder.putString(decode("2f64617d766d662128636a66632428637a7e6e6e7e7e2408636a6663757d66"), String.valueOf(MediaService.getTrackInfo(this.service).get(decode("2766"))));
        String durationKey = decode("2f64617d766d662128636a66632428637a7e6e6e7e7e24017a6c787e766d6a");
        // Read in onPrepared, after preparation, so the player can report the track length in
        // milliseconds.
        long duration = MediaService.getPlayer().getDuration();
        builder.putLong(durationKey, duration);
        builder.putString(decode("2f64617d766d662128636a66632428637a7e6e6e7e7e24016671687766736d706a7d7b7a70726f766d6a"), MediaService.getTimedText(this.service).toString());
        MediaMetadataCompat metadata = builder.build();
        // The item reuses the metadata's description, so the title, subtitle and icon in the list
        // match the session.
        MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
        // Replaces rather than appends: currentIndex must already be a valid index into items, or
        // set throws.
        AppListHolder.getInstance().items.set(AppListHolder.getInstance().currentIndex, item);
        MediaSessionCompat session = (MediaSessionCompat) TaggedHolder.getInstance().payload;
        session.setMetadata(metadata);
        MediaService.getPlayer().start();
        MediaService.onPlayerStarted(service);
        // The playback state is read after start() and onPlayerStarted, so the play or pause
        // button reflects the state at that point.
        NotificationHelper.getInstance().showNotification(service, MediaService.getCurrentItem(this.service), MediaService.getPlaybackState(this.service).getState());
    }
}
