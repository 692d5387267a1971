/*
 * Tests the in-app browser, opened with the intent the tools page's browser tile builds. A page
 * title reported to the chrome client must become the toolbar title. A download reported to the
 * download listener raises a dialog: its positive button opens DownActivity, which lists the file,
 * and its neutral button copies the link.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.DownActivity;
import com.dradadex.app.MainActivityTest;
import com.dradadex.app.fragment.HomeToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserHideActivityTest {

    /**
     * Opens the browser with the intent the home tools page's browser tile builds (that page itself
     * cannot open: its hidden tile colours are blank).
     */
    private static BrowserHideActivity open() {
        MainActivityTest.offline();
        // HomeToolsFragment.stringDecrypt with the same arguments supplies both the extra's name
        // and its value.
        String key = HomeToolsFragment.stringDecrypt("", 121);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserHideActivity.class)
                .putExtra(key, HomeToolsFragment.stringDecrypt("", 121));
        return Robolectric.buildActivity(BrowserHideActivity.class, intent).setup().get();
    }

    private static WebView web(BrowserHideActivity a) {
        // The web view is the first child of the container's first child, so the helper depends on
        // that nesting.
        return (WebView) ((android.view.ViewGroup) a.binding.container.getChildAt(0)).getChildAt(0);
    }

    private static AlertDialog download(BrowserHideActivity a) {
        shadowOf(web(a)).getDownloadListener()
                .onDownloadStart("http://localhost/tool.zip", "agent", null, "application/zip", 10);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePageTitleGoesToTheToolbar() {
        BrowserHideActivity a = open();
        shadowOf(web(a)).getWebChromeClient().onReceivedTitle(web(a), "Tools page");
        assertEquals("Tools page", a.binding.toolBar.getTitle().toString());
    }

    @Test
    public void aDownloadIsQueuedUnderItsFileName() {
        BrowserHideActivity a = open();
        AlertDialog dialog = download(a);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DownActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed into a real DownActivity to check that the download
        // appears in its list.
        DownActivity down = Robolectric.buildActivity(DownActivity.class, next).setup().get();
        assertTrue(MainActivityTest.listsDownload(down, "http://localhost/tool.zip"));
    }

    @Test
    public void theLinkCanBeCopied() {
        BrowserHideActivity a = open();
        // The neutral button copies the download address to the clipboard instead of queuing it.
        download(a).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost/tool.zip", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
