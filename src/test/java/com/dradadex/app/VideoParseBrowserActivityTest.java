/*
 * Tests the in-page video finder: the site address comes in with the intent, and the web view
 * client's onLoadResource is fed a stylesheet and the same video address twice. Only one offer
 * dialog may appear for that. Accepting the offer starts PlayerActivity, and the test checks the
 * extra the player receives.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.TestSupport;
import com.dradadex.app.activity.tools.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoParseBrowserActivityTest {

    @Test
    public void aVideoThePageLoadsIsOfferedOnceAndPlayedInThePlayer() {
        // The site's address comes with the intent, under a hidden (blank) name.
        VideoParseBrowserActivity activity = Robolectric.buildActivity(VideoParseBrowserActivity.class,
                new Intent().putExtra("", "https://localhost/site")).setup().get();
        // The web view is found inside the screen's container rather than through the binding.
        WebView web = TestSupport.webView(activity.binding.linear);
        assertEquals("https://localhost/site", shadowOf(web).getLastLoadedUrl());

        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // The stylesheet must not trigger an offer; the .mp4 address, query included, is reported
        // twice to test that a repeat is ignored.
        client.onLoadResource(web, "https://localhost/style.css");
        client.onLoadResource(web, "https://localhost/v/clip.mp4?t=1");
        client.onLoadResource(web, "https://localhost/v/clip.mp4?t=1");
        // The offer dialog is posted, so the main looper is run before dialogs are counted.
        ShadowLooper.idleMainLooper();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(offer.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // The extras' names are hidden strings, blank at run time: the last one, the live flag, stands.
        assertFalse(started.getBooleanExtra("", true));
    }
}
