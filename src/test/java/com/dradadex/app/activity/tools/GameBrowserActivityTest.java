/*
 * Robolectric test of the game browser screen. The screen opens the address from its intent in a
 * WebView and shows the loading dialog. The dialog stays up while loading is below 100% and closes
 * at 100%. The activity passes pause, resume and destroy on to the WebView.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBrowserActivityTest {

    @Test
    public void theGameOpensAtTheGivenAddressAndTheLoadedPageClosesTheLoadingDialog() {
        // Reset so the check below sees the dialog this screen opens, not one from an earlier
        // test.
        AppUtils.loadingDialog = null;
        // The extra's name is a hidden string, blank at run time.
        Intent intent = new Intent().putExtra("", "https://example.com/game");
        org.robolectric.android.controller.ActivityController<GameBrowserActivity> screen =
                Robolectric.buildActivity(GameBrowserActivity.class, intent).setup();
        GameBrowserActivity activity = screen.get();
        assertTrue(AppUtils.loadingDialog.isShowing());
        WebView web = TestSupport.webView(activity.binding.root);
        assertEquals("https://example.com/game", shadowOf(web).getLastLoadedUrl());
        // 60% is not done, so the dialog must stay up.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertTrue(AppUtils.loadingDialog.isShowing());
        // Only full progress closes the dialog.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(AppUtils.loadingDialog.isShowing());
        // Leaving the screen pauses the game, coming back resumes it, closing it ends the page.
        screen.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        screen.resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
        // The activity must go through pause and stop before destroy, as Android requires.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
