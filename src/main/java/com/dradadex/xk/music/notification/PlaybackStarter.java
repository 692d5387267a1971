/*
 * Receives the response to the follow-up request sent by LoadPlaylistCallback. It takes the text
 * between two decoded markers, sets it as the shared MediaPlayer's data source and starts
 * asynchronous preparation.
 */
package com.dradadex.xk.music.notification;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.dradadex.xk.application.Application;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class PlaybackStarter extends ResponseReader {
    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
    }

    /**
     * The int goes straight to ResponseReader; LoadPlaylistCallback creates this with 1.
     */
    public PlaybackStarter(int i) {
        super(i);
    }

    // Reverses the hex/XOR string obfuscation.
    public static String decode(String value) {
        try {
            String hex = "0123456789abcdef";
            String key = "!";
            int keyString = 105;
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
    public void onSuccess(Object result) {
        String path = (String) result;
        try {
            MediaPlayer player = MediaService.getPlayer();
            SharedPreferences preferences = Application.preferences;
            // setDataSource is allowed only while the player is idle; on a player that already
            // holds a source it throws IllegalStateException, which is caught below and leaves
            // playback unstarted.
            player.setDataSource(AppUtils.substringBetween(path, decode("1c263f70"), decode("63")));
            // prepareAsync returns at once; the player's prepared listener runs when the source is
            // ready.
            MediaService.getPlayer().prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
