/*
 * Robolectric tests for RandomBeautiesActivity, which sends its request while it is being created.
 * open() fills the static address list, puts a canned answer in place, builds the activity, waits
 * for the loading dialog to close and checks the one URL that was sent. Each test then reads the
 * address the video view plays through TestSupport.videoUrl. It also presses the save dialog's
 * negative button to see whether a browser intent was started with that address.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RandomBeautiesActivityTest {

    /**
     * The order matters: the address list and the canned answer must be in place before
     * buildActivity, because the request is sent during setup().
     */
    private static RandomBeautiesActivity open(String answer) {
        // Drops any dialog left from an earlier test, so the await below watches the dialog shown
        // by this activity.
        AppUtils.loadingDialog = null;
        // The start screen's configuration lists the addresses (under a hidden, blank key).
        StartActivity.random_beauties_api.clear();
        StartActivity.random_beauties_api.add(new HashMap<>(Collections.singletonMap("", "http://localhost/random")));
        CannedHttp.answer(answer);
        RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        // Blocks until the request's callback has closed the loading dialog.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // get(0) throws IndexOutOfBoundsException if no request was sent at all.
        assertEquals("http://localhost/random", CannedHttp.sent.get(0));
        return activity;
    }

    @Test
    public void theAnsweredVideoPlaysAndTheSaveDialogOpensItInTheBrowser() throws Exception {
        // The answer is a JSON object whose only key comes from ResponseCallback's decoder and
        // whose value is the clip address.
        RandomBeautiesActivity activity = open(new Gson().toJson(Collections.singletonMap(
                ResponseCallback.decodeHexXorSecond(), "http://localhost/clip.mp4")));
        // The video view plays the address taken from the answer, not the request address.
        assertEquals("http://localhost/clip.mp4", TestSupport.videoUrl(activity.binding.videoview));

        // button2 opens the save dialog; idling the looper runs the posted work so getLatestDialog
        // finds that dialog.
        activity.binding.button2.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog and, when an address is known, starts a view
        // intent for it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost/clip.mp4", view.getDataString());
    }

    @Test
    public void anAnswerThatIsNoRecordPlaysTheAddressItself() throws Exception {
        // "<html>" cannot be read as a JSON record.
        RandomBeautiesActivity activity = open("<html>");
        assertEquals("http://localhost/random", TestSupport.videoUrl(activity.binding.videoview));
        // No video address came, so there is nothing to open in the browser.
        activity.binding.button2.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        // A null next activity means the negative button started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
