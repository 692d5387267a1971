/*
 * Tests both outcomes of the tools that fetch a page: with networking off the request fails, and
 * the shared loading dialog must close and a toast must carry the failure text; on success the
 * dialog closes and the text appears in a new dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.CommonUtils;
import com.dradadex.TestSupport;
import com.dradadex.app.MainActivityTest;
import com.dradadex.app.activity.tools.ToolsActivity;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two menu tools that fetch a page and show its text. */
@RunWith(RobolectricTestRunner.class)
public class XorDecodeCallbackTest {

    private static ToolsActivity tools() {
        // The tools' addresses are real hosts: the test lets no request leave this machine.
        MainActivityTest.offline();
        return Robolectric.buildActivity(ToolsActivity.class).setup().get();
    }

    @Test
    public void aFailedFetchClosesTheLoadingDialogAndSaysSo() {
        ToolsActivity a = tools();
        // The loading dialog is already showing when this call returns, while the request fails
        // later on another thread.
        CommonUtils.handleMenuAction(a, CommonUtils.decodeXorHex("82601c736c1c7171324d461e"));
        assertTrue(AppUtils.loadingDialog.isShowing());
        // Runs the main looper until the failure is delivered and the dialog closes.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // The message is a styled toast: its text is the frame's second view.
        android.view.ViewGroup frame = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        // Compares against the string resource, so the check holds in any locale.
        assertEquals(a.getString(R.string.rest_request_failed), ((TextView) frame.getChildAt(1)).getText().toString());
    }

    @Test
    public void theFetchedTextIsShownInADialog() {
        ToolsActivity a = tools();
        // Opened by hand because onSuccess is called directly, with no request and so no loading
        // dialog of its own.
        AppUtils.showLoadingDialog(a);
        new XorDecodeCallback(a, 1).onSuccess("Today's text");
        assertFalse(AppUtils.loadingDialog.isShowing());
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.message is the AlertDialog's message text view.
        assertEquals("Today's text", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }
}
