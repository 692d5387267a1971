/*
 * Sets up the bars, then starts measuring at once if RECORD_AUDIO is already held; otherwise a
 * dialog that cannot be cancelled asks first. Its show listener calls back into onDialogShow,
 * whose buttons lead to onShowClick, which requests the permission and receives the result in
 * updateData, or to onCancelClick, which closes the screen. startRecording runs record on a new
 * thread that reads the microphone, turns each block into a level with decibels and posts it to
 * showDecibels on the UI thread. The volatile recording flag is shared by both threads, and
 * onDestroy clears it and interrupts the thread.
 */
package com.dradadex.app.activity.tools;

import android.Manifest;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.inputmethod.SharedListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.DialogShowListener2;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityDecibelBinding;

import java.util.ArrayList;

import permissionrequest.PermissionRequest;

/**
 * Decibel meter: after the user agrees and grants RECORD_AUDIO, the microphone is read through
 * AudioRecord and the loudness of each block (dB of its mean square, full 16-bit scale = 90 dB)
 * moves the dial.
 */
public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {

    private static final int SAMPLE_RATE = 8000;
    /** How often the dial moves, in milliseconds. */
    private static final long UPDATE_INTERVAL = 300;

    /**
     * Written on the UI thread and read by the loop on the recorder thread, so volatile makes a
     * change visible there; it also stops a second thread from starting.
     */
    private volatile boolean recording;
    private Thread recorder;

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.titleBar(binding.toolbar);
        with.statusBarColor(android.R.color.transparent);
        with.navigationBarColor(R.color.md_theme_background);
        with.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        if (PermissionRequest.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            startRecording();
            return;
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.tools_decibel_permission)
                .setPositiveButton(R.string.tools_allow, null)
                .setNegativeButton(R.string.tools_cancel, null)
                .setCancelable(false)
                .create();
        dialog.setOnShowListener(new DialogShowListener2(this, dialog, 1));
        dialog.show();
    }

    /** Wires the dialog's buttons, so that a click does not only dismiss it. */
    private void onDialogShow(AlertDialog dialog, DialogInterface dialogInterface) {
        // Listeners are set after show so a click does not dismiss by itself; each handler
        // dismisses the dialog on its own.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DecibelClickListener(this, dialog, 0));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DecibelClickListener(this, dialog, 1));
    }

    private void onShowClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        new PermissionRequest(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new SharedListener(0, this));
    }

    private void onCancelClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    /** The permission result: measuring starts once the microphone is granted. */
    private void updateData(ArrayList<?> granted, boolean allGranted) {
        // If the permission is refused nothing starts, and the dial stays where it is.
        if (allGranted) {
            startRecording();
        }
    }

    private void startRecording() {
        // A repeated call, such as a second permission result, starts no second thread.
        if (recording) {
            return;
        }
        recording = true;
        recorder = new Thread(this::record);
        recorder.start();
    }

    private void record() {
        // getMinBufferSize returns a negative error code when the device rejects this rate or
        // format, hence the check below.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            recording = false;
            return;
        }
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            e.printStackTrace();
            recording = false;
            return;
        }
        // A record object that failed to initialise is released, and recording is cleared so a
        // later startRecording can try again.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            recording = false;
            return;
        }
        // The minimum size is in bytes but the array holds shorts, so each read may take up to
        // twice that many bytes.
        short[] buffer = new short[bufferSize];
        audioRecord.startRecording();
        try {
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    int db = decibels(buffer, read);
                    runOnUiThread(() -> showDecibels(db));
                }
                // A 300 ms pause between reads means the dial moves about three times a second.
                Thread.sleep(UPDATE_INTERVAL);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the finally block then stops and releases the
            // microphone.
            Thread.currentThread().interrupt();
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
    }

    /** The loudness of the samples: 10·log10 of their mean square, so full scale gives about 90. */
    public static int decibels(short[] samples, int count) {
        // A failed or empty read counts as silence.
        if (count <= 0) {
            return 0;
        }
        // Squares are summed as doubles, since 32767 squared over thousands of samples would
        // overflow an int.
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double mean = sum / count;
        // Every sample 100 gives mean 10000 and 40; full scale 32767 gives a mean of about 1.07e9,
        // log10 about 9.03, so 90. A mean below 1, such as all zeros, returns 0 and keeps log10 of
        // 0, minus infinity, out of the result.
        return mean < 1 ? 0 : (int) Math.round(10 * Math.log10(mean));
    }

    private void showDecibels(int db) {
        // A reading posted just before the screen closed is dropped.
        if (isFinishing()) {
            return;
        }
        // An animation still running on the dial is stopped before the new reading is set.
        if (binding.compassServant.animator != null) {
            binding.compassServant.animator.cancel();
        }
        binding.compassServant.setPointerDecibel(db);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag ends the loop, and the interrupt wakes the thread from its sleep, so
        // the microphone is released without waiting out the interval.
        recording = false;
        if (recorder != null) {
            recorder.interrupt();
        }
        super.onDestroy();
    }

    // Accessors used by the listener classes of this screen.
    public static void onDialogShow(DecibelActivity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        activity.onDialogShow(dialog, dialogInterface);
    }

    public static void onShowClick(DecibelActivity activity, AlertDialog dialog, View view) {
        activity.onShowClick(dialog, view);
    }

    public static void onCancelClick(DecibelActivity activity, AlertDialog dialog, View view) {
        activity.onCancelClick(dialog, view);
    }

    public static void updateData(DecibelActivity activity, ArrayList<?> granted, boolean allGranted) {
        activity.updateData(granted, allGranted);
    }
}
