/*
 * Gives the decibel meter a fake microphone through ShadowAudioRecord and waits for its dial to
 * come to rest at the angle for the expected loudness. One test grants the record-audio permission
 * before opening. Another goes through the screen's question dialog and the system permission
 * request. A third cancels the question and checks that the screen finishes without asking. The
 * fake source is static, so it is cleared after every test.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.widget.CompassServantView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DecibelActivityTest {

    /**
     * The menu label that ToolScreens uses to open the meter.
     */
    private static final String LABEL = "8f6d0e6e5c29795f11";

    /** The microphone hears a steady tone of the given amplitude. */
    private static void microphoneHears(short amplitude) {
        // The source answers every AudioRecord read until it is cleared, so a later call changes
        // what an already running meter hears.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    // Alternating +a and -a gives every sample the same square, a², so the mean
                    // square is exactly a² whatever the buffer size.
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                }
                return sizeInShorts;
            }
        });
    }

    /** The dial's angle for a loudness, as the dial works it out. */
    private static float angleOf(CompassServantView dial, int decibels) {
        // The loudness wraps around the dial's tick count before it is scaled to the sweep. For
        // example, with 100 ticks and a 270-degree sweep, 60 dB gives 270 * 60 / 100 = 162.
        return dial.sweepAngle * (decibels % dial.tickCount) / dial.tickCount;
    }

    /** Lets readings arrive and the dial's animation run until the dial rests at the loudness. */
    private static void awaitDial(CompassServantView dial, int decibels) {
        // A ten-second real-time limit makes a dial that never settles fail the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 10_000;
        // Polls with a small tolerance because the dial's animated angle is a float that need not
        // land exactly on the target.
        while (Math.abs(dial.currentAngle - angleOf(dial, decibels)) > 1e-3f) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("dial at " + dial.currentAngle + ", not " + angleOf(dial, decibels));
            }
            // Each pass advances the main looper by a second so that posted readings and animation
            // frames run. It then sleeps briefly so that work off the main thread gets real time
            // to produce readings.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void withTheMicrophoneAllowedTheLoudnessMovesTheDial() {
        // The permission is granted before opening, so the meter starts reading at once without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Amplitude 1000: mean square 10^6, so 60 dB.
        microphoneHears((short) 1000);
        ActivityController<DecibelActivity> controller = ToolScreens.menuController(DecibelActivity.class, LABEL);
        CompassServantView dial = controller.get().binding.compassServant;
        awaitDial(dial, 60);

        // Amplitude 10000: 80 dB.
        microphoneHears((short) 10000);
        awaitDial(dial, 80);
        // Tears the screen down so its reading does not outlive the test and its fake source.
        controller.pause().stop().destroy();
    }

    @Test
    public void theUserIsAskedFirstAndTheMeterStartsOnceTheMicrophoneIsGranted() {
        microphoneHears((short) 1000);
        ActivityController<DecibelActivity> controller = ToolScreens.menuController(DecibelActivity.class, LABEL);
        DecibelActivity activity = controller.get();
        // Without the permission, the screen first shows its own question dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click so that the system permission request is actually
        // made.
        ShadowLooper.idleMainLooper();

        // The system prompt: the user allows the microphone.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The grant is applied to the application before the result is delivered, so any
        // permission check the screen makes agrees with the result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        CompassServantView dial = activity.binding.compassServant;
        awaitDial(dial, 60);
        controller.pause().stop().destroy();
    }

    @Test
    public void cancellingTheQuestionClosesTheMeter() {
        // Built with no permission and not from the menu: setup alone is enough to bring up the
        // question.
        ActivityController<DecibelActivity> controller = org.robolectric.Robolectric.buildActivity(DecibelActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(controller.get().isFinishing());
        // Cancelling must finish the screen without ever reaching the system permission request.
        assertTrue(shadowOf(controller.get()).getLastRequestedPermission() == null);
    }
}
