/*
 * Tests the link-parsing screen: text with a link in it is pasted, the link is loaded into a
 * private web view, and the page's HTML comes back through the web view's script callback. The
 * video address found in that HTML is then played, and the loading dialog is closed. The setup
 * fires the parser's page-load callbacks once before each test, and an empty field must load
 * nothing.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.widget.KWebView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VideoParseActivityTest {

    private VideoParseActivity activity;
    private ShadowWebView parser;

    @Before
    public void open() throws Exception {
        // The loading dialog is static and shared by every test, so it is cleared before the
        // screen is built.
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        // parserView is private, so reflection reads it to get at its Robolectric shadow.
        java.lang.reflect.Field f = VideoParseActivity.class.getDeclaredField("parserView");
        f.setAccessible(true);
        parser = shadowOf((KWebView) f.get(activity));
        // This runs the web view client's page-load callbacks once, as if a page had finished
        // loading, before any test input.
        parser.performSuccessfulPageLoadClientCallbacks();
    }

    @Test
    public void theLinkInThePastedTextIsParsedAndItsVideoPlayed() throws Exception {
        activity.binding.textInputEditText.setText("Look: https://localhost/show/42?from=share (copy to open)");
        activity.binding.fab.performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The parsing service is hidden (blank): the page of the link itself is parsed.
        assertEquals("https://localhost/show/42?from=share", parser.getLastLoadedUrl());
        TestSupport.await(() -> parser.getLastEvaluatedJavascriptCallback() != null);
        // Script results arrive JSON-encoded, so the HTML is passed as a JSON string; the src of
        // the video's source tag becomes the address that is played.
        parser.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(
                "<video><source src=\"https://localhost/media/42.m3u8\"></video>"));
        TestSupport.await(() -> activity.binding.layout.getVisibility() == View.VISIBLE);
        assertTrue(!AppUtils.loadingDialog.isShowing());
        assertEquals("https://localhost/media/42.m3u8", TestSupport.videoUrl(activity.binding.videoview));
    }

    @Test
    public void anEmptyFieldIsMarkedAndLoadsNothing() {
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        // A null last URL shows the empty field never reached the web view.
        assertNull(parser.getLastLoadedUrl());
    }
}
