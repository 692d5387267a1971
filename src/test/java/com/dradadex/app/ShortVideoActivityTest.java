/*
 * Robolectric tests of the short-video screen, each run on an activity built by open(). open()
 * clears the static loading dialog, sends every request to canned answers and puts one entry in
 * the static StartActivity.shortvideo_api list. The tests skip real network replies and hand JSON
 * straight to ShortVideoCallback and UrlListCallback, then check the views, the toasts, the
 * full-screen state and the address the player holds. A test that asserts the loading dialog
 * closed must show the dialog first, so the callback has something to dismiss.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;

import codec.TextCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    private ShortVideoActivity activity;

    @Before
    public void open() {
        // The dialog is static and outlives a test, so an earlier test's dialog could otherwise
        // satisfy this test's checks.
        AppUtils.loadingDialog = null;
        // No request of this screen leaves the machine.
        com.dradadex.CannedHttp.answer();
        // The list is static and shared by every test in the run; clearing it first leaves exactly
        // one entry after the next line.
        StartActivity.shortvideo_api.clear();
        // Wrapped in a HashMap because Collections.singletonMap returns a map that cannot be
        // changed.
        StartActivity.shortvideo_api.add(new HashMap<>(Collections.singletonMap("", "{}")));
        activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
    }

    @Test
    public void thePastedLinkFillsTheFieldAndAnEmptyFieldIsMarked() {
        // Clicking the button with nothing typed must mark the field with an error rather than
        // start a request.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds text around the address; the check below expects the whole clip text in
        // the field, not only the address.
        cm.setPrimaryClip(ClipData.newPlainText("", "shared text http://localhost/s/1"));
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("shared text http://localhost/s/1", activity.binding.textInputEditText.getText().toString());
    }

    @Test
    public void theLinkInTheAnswerIsCheckedAndPlayed() throws Exception {
        // Shown here so the assertion after the callback proves that the callback dismissed it.
        AppUtils.showLoadingDialog(activity);
        String link = ShortVideoCallback.decodeHex("152e3236");
        ShortVideoCallback callback = new ShortVideoCallback(activity, 0);
        // The slashes are escaped as "\/", as in a JSON reply, so the callback has to unescape
        // them to read the address.
        callback.onSuccess("{\"data\":\"" + link + "\\/media\\/v.mp4\"}");
        assertTrue(!AppUtils.loadingDialog.isShowing());
        // The expected address is worked out with the same TextCodec call on the text from the
        // link to the end of the answer, not written out as a literal.
        String expected = TextCodec.decodeText(link + "\\/media\\/v.mp4\"}");
        assertEquals(expected, ShortVideoActivity.getVideoUrl2(activity));
        // The address's headers name a video (the header's value is read under a hidden name).
        new UrlListCallback(callback).onSuccess(new String[]{UrlListCallback.decodeHex("7444565a51") + "/mp4", "1"});
        // The player starts after the header check, so the test waits for the container to become
        // visible instead of asserting at once.
        TestSupport.await(() -> activity.binding.linear.getVisibility() == View.VISIBLE);
        assertEquals(expected, TestSupport.videoUrl(activity.binding.videoview));
    }

    @Test
    public void backLeavesFullScreenFirst() {
        activity.binding.videoview.startFullScreen();
        // The first back press only leaves full screen, and the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.binding.videoview.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnswerWithoutALinkHidesThePlayerAndSaysSo() {
        AppUtils.showLoadingDialog(activity);
        // An answer with a code but no data field must hide the player and show exactly one toast.
        new ShortVideoCallback(activity, 0).onSuccess("{\"code\":404}");
        assertEquals(View.INVISIBLE, activity.binding.linear.getVisibility());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
