/*
 * Robolectric tests of BuyerWeifareActivity. Each test seeds two picture addresses into
 * StartActivity.buyer_weifar_api, sets up CannedHttp and opens the activity. It then drives the
 * buttons and the options menu, checking the request addresses recorded in CannedHttp.sent, the
 * loading dialog's state and the toasts.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BuyerWeifareActivityTest {

    private BuyerWeifareActivity activity;

    @Before
    public void open() {
        // The dialog is static, so it is reset here; the assertions then see the one this activity
        // creates rather than one left over from an earlier test.
        AppUtils.loadingDialog = null;
        // The start screen's configuration lists the picture addresses (under a hidden, blank key).
        StartActivity.buyer_weifar_api.clear();
        StartActivity.buyer_weifar_api.add(new HashMap<>(Collections.singletonMap("", "http://localhost/one")));
        // A second address gives the chooser a row 1 to pick.
        StartActivity.buyer_weifar_api.add(new HashMap<>(Collections.singletonMap("", "http://localhost/two")));
        CannedHttp.answer("http://localhost/picture.png");
        activity = Robolectric.buildActivity(BuyerWeifareActivity.class).setup().get();
    }

    @Test
    public void openingFetchesAPictureAndAnotherAddressCanBeChosen() {
        // button2 becoming visible marks the end of the first load.
        TestSupport.await(() -> activity.binding.button2.getVisibility() == View.VISIBLE);
        assertTrue(!AppUtils.loadingDialog.isShowing());
        // Nothing serves the picture, so none is shown: saving ends without a file.
        activity.binding.button2.performClick();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // No menu is inflated; a RoboMenuItem with id 0 stands for the chooser item.
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking row 1 checks the second address before the positive button reads the checked
        // row.
        choice.getListView().performItemClick(null, 1, 1);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The opening fetch and the chosen one make two requests, in the order one, then two.
        TestSupport.await(() -> CannedHttp.count() == 2 && !AppUtils.loadingDialog.isShowing());
        assertEquals(Arrays.asList("http://localhost/one", "http://localhost/two"), CannedHttp.sent);
        activity.binding.button1.performClick();
        // button1 fetches again from the chosen address, so the third request goes to two.
        TestSupport.await(() -> CannedHttp.count() == 3);
        assertEquals("http://localhost/two", CannedHttp.sent.get(2));
    }

    @Test
    public void aFailedRequestClosesTheLoadingDialogAndSaysSo() {
        TestSupport.await(() -> activity.binding.button2.getVisibility() == View.VISIBLE);
        // From here CannedHttp's answers make the next request fail; the test expects one toast.
        CannedHttp.inTurn();
        activity.binding.button1.performClick();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }
}
