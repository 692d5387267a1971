/*
 * Tests the short video screen. Pasted text with a link is searched, and the link is loaded in the
 * web view. The page's HTML comes back through the callback of an evaluated script, and a video
 * address found in it plays in the player and is returned by getVideoUrl. Each test opens a fresh
 * activity with the page-load callbacks fired. It then calls the JavaScript callback by hand with
 * a JSON-quoted HTML string.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoWebActivityTest {

    private ShortVideoWebActivity activity;
    private ShadowWebView web;

    @Before
    public void open() {
        // Clearing the static dialog stops one left over from another test from answering the
        // isShowing checks.
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(ShortVideoWebActivity.class).setup().get();
        // The shadow records the URLs loaded and the last script callback, which the tests wait on
        // and call.
        web = shadowOf(activity.binding.webView);
        // Pages load: the web view reads the loaded page's HTML.
        web.performSuccessfulPageLoadClientCallbacks();
    }

    /** Pastes a share message and searches: the page at the link in it is loaded. */
    private void searchSharedText() {
        // Port 1 of this machine answers no one: the short link resolves to itself.
        activity.binding.textInputEditText.setText("Watch this! http://localhost:1/s/abc \u2014 shared from an app");
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // Loading and script evaluation happen after the click returns, so both are waited for.
        TestSupport.await(() -> "http://localhost:1/s/abc".equals(web.getLastLoadedUrl()));
        TestSupport.await(() -> web.getLastEvaluatedJavascriptCallback() != null);
    }

    @Test
    public void theVideoInTheSharedPageIsPlayed() throws Exception {
        searchSharedText();
        // An evaluated script's value comes back JSON-encoded, so Gson quotes and escapes the
        // HTML; the assertions show the escaped slashes undone in the address found.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(
                "<html><script>var play = {\"src\":\"https:\\/\\/localhost\\/media\\/clip.mp4?sig=1\"};</script></html>"));
        TestSupport.await(() -> activity.binding.linear.getVisibility() == View.VISIBLE);
        assertEquals("https://localhost/media/clip.mp4?sig=1", ShortVideoWebActivity.getVideoUrl(activity));
        assertEquals("https://localhost/media/clip.mp4?sig=1", TestSupport.videoUrl(activity.binding.videoview));
        assertEquals(false, AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void aPageWithoutAVideoSaysSoAndEmptyInputWarns() {
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // Empty input is refused with a toast before anything is loaded.
        assertNull(web.getLastLoadedUrl());

        searchSharedText();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson("<html><p>nothing to play</p></html>"));
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // The second toast is this page's; getVideoUrl is then empty.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", ShortVideoWebActivity.getVideoUrl(activity));
    }
}
