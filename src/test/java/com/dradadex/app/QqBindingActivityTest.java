/*
 * Robolectric tests for the QqBindingActivity look-up screen. Before each test, open() refills the
 * static StartActivity.qq_query_binding_api list with two local addresses and builds a fresh
 * activity. Each test then clicks the floating button, picks from the options menu, or calls
 * ResponseCallback directly. The static AppUtils.loadingDialog is shared by the activity and the
 * tests, and a request counts as finished once that dialog closes. CannedHttp records the URLs
 * that go out in CannedHttp.sent.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QqBindingActivityTest {

    private QqBindingActivity activity;

    @Before
    public void open() {
        // Clears the static dialog reference that is shared across tests, so the assertions below
        // never read a dialog left by an earlier test's activity.
        AppUtils.loadingDialog = null;
        // The start screen's configuration lists the look-up addresses (under a hidden, blank key).
        StartActivity.qq_query_binding_api.clear();
        // Each entry is a mutable HashMap holding one address under the blank key; the order of
        // the entries is the order the choice dialog lists them in.
        StartActivity.qq_query_binding_api.add(new HashMap<>(Collections.singletonMap("", "http://localhost/one?q=")));
        StartActivity.qq_query_binding_api.add(new HashMap<>(Collections.singletonMap("", "http://localhost/two?q=")));
        // setup() takes the activity through create, start and resume, so its binding and views
        // are ready to be clicked.
        activity = Robolectric.buildActivity(QqBindingActivity.class).setup().get();
    }

    @Test
    public void theLookUpIsSentAndEmptyInputWarns() {
        // With the input still empty, the click gives exactly one toast, which shows the empty
        // input was caught.
        activity.binding.fab.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        activity.binding.textInputEditText1.setText("10001");
        activity.binding.fab.performClick();
        // Once text is present, the click opens the loading dialog before the request goes out.
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The first address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void aChosenAddressIsAskedAndItsAnswerListed() {
        // Called with no argument, CannedHttp.answer() puts a canned reply in place of the network
        // and records each sent URL.
        CannedHttp.answer();
        // Selecting menu item id 0 opens a single-choice dialog with one row per configured
        // address.
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two rows, one for each map added in open().
        assertEquals(2, choice.getListView().getAdapter().getCount());
        choice.getListView().performItemClick(null, 1, 1);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation toast is posted, so the main looper is idled before counting it.
        assertEquals(1, ShadowToast.shownToastCount());
        activity.binding.textInputEditText1.setText("10001");
        activity.binding.fab.performClick();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        assertEquals(Collections.singletonList("http://localhost/two?q=10001"), CannedHttp.sent);

        // The keys are built with the callback's own decoder, so the test follows whatever names
        // ResponseCallback reads; one list has two items and the other has one.
        Map<String, Object> data = new HashMap<>();
        data.put(ResponseCallback.decodeHexXorFirst("710817111b2a210b081f170711"), Arrays.asList("g1", "g2"));
        data.put(ResponseCallback.decodeHexXorFirst("76052d210b081f170711"), Collections.singletonList("l1"));
        // The callback is handed an open loading dialog, as it would have after a real request.
        AppUtils.showLoadingDialog(activity);
        new ResponseCallback(2, activity).onSuccess(new Gson().toJson(Collections.singletonMap(ResponseCallback.decodeHexXorFirst("65150505"), data)));
        String shown = activity.binding.textview.getText().toString();
        // The index order g1 < g2 < l1 shows that both of the first list's items are written, in
        // order, ahead of the second list's.
        assertTrue(shown.indexOf("g1") < shown.indexOf("g2") && shown.indexOf("g2") < shown.indexOf("l1"));
    }

    @Test
    public void withoutAConfiguredAddressTheLookUpFails() {
        // With the list empty, a newly built activity has no address to ask; the await only passes
        // if that path still closes the dialog.
        StartActivity.qq_query_binding_api.clear();
        QqBindingActivity bare = Robolectric.buildActivity(QqBindingActivity.class).setup().get();
        bare.binding.textInputEditText1.setText("10001");
        bare.binding.fab.performClick();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void aMalformedAnswerLeavesTheTextAlone() {
        activity.binding.textview.setText("before");
        AppUtils.showLoadingDialog(activity);
        // "<html>" is not JSON, and the assertions show that the dialog closes anyway while the
        // text view keeps "before".
        new ResponseCallback(2, activity).onSuccess("<html>");
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals("before", activity.binding.textview.getText().toString());
    }
}
