// Stand-in for PianoView's sound store (com.oblabex.pianoview utils): makes a short piano-like tone for every key, loads them into a SoundPool and plays a key's tone.
package com.oblabex.pianoview.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import piano.PianoKeyType;
import piano.PlaybackEntry;
import piano.PlaybackQueue;

public class KeySounds {

    /** Message whats sent to the handler while loading. */
    public static final int MSG_START = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_ERROR = 3;
    public static final int MSG_FINISH = 4;

    private static final int SAMPLE_RATE = 22050;
    private static final float SECONDS = 0.9f;

    /** The context sounds are made and loaded with. */
    public Context context;
    public SoundPool soundPool;
    /** Sound ids of the white keys, by position counted across all groups. */
    public SparseIntArray whiteSounds = new SparseIntArray();
    /** Sound ids of the black keys, by position counted across all groups. */
    public SparseIntArray blackSounds = new SparseIntArray();
    /** Receives the MSG_ loading messages. */
    public Handler handler;
    /** The first sound id loaded, -1 before any. */
    public int firstSoundId = -1;
    /** The largest black-key sound id loaded. */
    public int maxBlackSoundId;
    /** False once a load has failed. */
    public boolean loaded = true;

    public KeySounds(Context context, Handler handler, int maxStreams) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
        this.soundPool = new SoundPool.Builder()
                .setMaxStreams(Math.max(1, maxStreams))
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .build();
    }

    /** Plays a loaded sound id at full volume. */
    public void play(int soundId) {
        if (soundPool != null && soundId != 0) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    /** Plays the key's sound: the library's own code for it is kind 4 of the motion hub. */
    public void playMusic(PlaybackEntry entry) {
        new androidx.constraintlayout.motion.widget.PostedAction(4, this, entry).run();
    }

    /**
     * Makes and loads every key's sound on a worker thread, reporting to the handler. (Kind 5 of
     * the motion hub loads the library's own sound resources, which are not served.)
     */
    public void loadMusic(PlaybackQueue queue) {
        new Thread(() -> {
            handler.sendEmptyMessage(MSG_START);
            ArrayList<PlaybackEntry> all = new ArrayList<>();
            for (PlaybackEntry[] group : queue.whiteKeys) {
                java.util.Collections.addAll(all, group);
            }
            for (PlaybackEntry[] group : queue.blackKeys) {
                java.util.Collections.addAll(all, group);
            }
            int white = 0;
            int black = 0;
            try {
                for (int i = 0; i < all.size(); i++) {
                    PlaybackEntry entry = all.get(i);
                    int id = soundPool.load(toneFile(entry.id).getAbsolutePath(), 1);
                    if (entry.type == PianoKeyType.WHITE) {
                        whiteSounds.put(white++, id);
                    } else {
                        blackSounds.put(black++, id);
                        maxBlackSoundId = Math.max(maxBlackSoundId, id);
                    }
                    if (firstSoundId == -1) {
                        firstSoundId = id;
                    }
                    handler.sendMessage(Message.obtain(handler, MSG_PROGRESS, (i + 1) * 100 / all.size(), 0));
                }
            } catch (IOException e) {
                loaded = false;
                handler.sendMessage(Message.obtain(handler, MSG_ERROR, e));
                return;
            }
            handler.sendEmptyMessage(MSG_FINISH);
        }).start();
    }

    /** A 16-bit mono WAV of the MIDI note: a fundamental with two overtones that die away. */
    private File toneFile(int midiNote) throws IOException {
        File dir = new File(context.getCacheDir(), "piano");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, midiNote + ".wav");
        if (file.length() > 44) {
            return file;
        }
        double frequency = 440.0 * Math.pow(2, (midiNote - 69) / 12.0);
        int samples = (int) (SAMPLE_RATE * SECONDS);
        ByteBuffer data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        data.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        data.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        data.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double t = (double) i / SAMPLE_RATE;
            double envelope = Math.exp(-3.5 * t) * Math.min(1.0, i / 64.0);
            double value = Math.sin(2 * Math.PI * frequency * t)
                    + 0.4 * Math.sin(4 * Math.PI * frequency * t)
                    + 0.15 * Math.sin(6 * Math.PI * frequency * t);
            data.putShort((short) (value / 1.55 * envelope * 0.8 * Short.MAX_VALUE));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.array());
        }
        return file;
    }
}
