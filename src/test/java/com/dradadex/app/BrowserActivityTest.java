/*
 * Opens BrowserActivity the way the home tab does, and checks its empty page, its menu, its back
 * button and both answers of its download dialog. open() sets up a home list with a single blank
 * recommendation. It hosts OneFragment in a plain activity, clicks that row and builds the browser
 * from the intent the click started. download() calls the web view's download listener directly
 * and returns the dialog that follows.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.fragment.OneFragment;
import com.dradadex.app.fragment.OneFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /** Opens the browser from a recommended home item whose link kind (a hidden string) is blank. */
    private static BrowserActivity open() {
        // Empty banner and tool lists, so the home fragment binds nothing but the one
        // recommendation.
        StartActivity.banner = OneFragmentTest.items();
        StartActivity.homeTools = OneFragmentTest.items();
        StartActivity.homeRecommend = OneFragmentTest.items("");
        MainActivityTest.open("0"); // makes the app's folder, as the main screen does before its tabs
        // Hosted shown, so the recommendation list is laid out and its row can be clicked.
        OneFragment home = MainActivityTest.host(new OneFragment(), true);
        MainActivityTest.clickItem(home.binding.rvHomeRecommend, 0);
        // The captured intent carries exactly the extras the home tab sends, blank link kind
        // included.
        Intent intent = shadowOf(home.requireActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    private static AlertDialog download(BrowserActivity a) {
        // The page's WebView belongs to mAgentWeb, not to the binding.
        WebView web = a.mAgentWeb.getWebCreator().getWebView();
        shadowOf(web).getDownloadListener()
                .onDownloadStart("http://localhost/file.zip", "agent", "", "application/zip", 10);
        // The dialog is shown only once the main looper has run.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aBlankItemOpensAnEmptyPageWhoseMenuAndBackWork() {
        BrowserActivity a = open();
        WebView web = a.mAgentWeb.getWebCreator().getWebView();
        // The item's address is its blank value: there is nothing to load.
        assertNull(shadowOf(web).getLastLoadedUrl());
        // The blank item gives a blank title.
        assertEquals("", a.binding.title.getText().toString());
        // The icon card opens the switch menu.
        a.binding.iconCard.performClick();
        assertEquals(View.VISIBLE, a.binding.switchLayout.getVisibility());
        MainActivityTest.clickItem(a.binding.switchRv, 0);
        // Choosing an entry hides the menu as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, a.binding.switchLayout.getVisibility());
        a.binding.back.performClick();
        // The back button finishes the browser directly; there is no page history to go back
        // through.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aConfirmedDownloadOpensTheDownloads() {
        BrowserActivity a = open();
        AlertDialog dialog = download(a);
        assertTrue(dialog.isShowing());
        // Confirming dismisses the dialog and opens DownActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(DownActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadCanBeOpenedOutside() {
        BrowserActivity a = open();
        AlertDialog dialog = download(a);
        // Declining hands the file address to an outside app as view data.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("http://localhost/file.zip", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
