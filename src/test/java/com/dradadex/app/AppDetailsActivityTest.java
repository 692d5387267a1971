package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.TestSupport;
import com.dradadex.app.fragment.OneFragmentTest;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.application.Application;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {

    /**
     * The extras' keys are hidden strings, blank at run time: one extra answers them all. The
     * program's own join (a recommendation's click) gives it the shown list as JSON, which is
     * then the address, the name and the recommendations at once.
     */
    private static final String EXTRA = new Gson().toJson(OneFragmentTest.items("a"));

    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws java.io.IOException {
        server.shutdown();
    }

    @Before
    public void seed() {
        StartActivity.app_details_recommend = OneFragmentTest.items("x", "y");
        StartActivity.config.clear();
        StartActivity.config.put("", "steps.done");
        StartActivity.lanzou = OneFragmentTest.items("");
        StartActivity.task = OneFragmentTest.items("http://localhost/step");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        MainActivityTest.offline();
    }

    static AppDetailsActivity open() {
        return open(EXTRA);
    }

    private static AppDetailsActivity open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class);
        intent.putExtra("", extra);
        return Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
    }

    /** The hidden web view the page falls back to. */
    private static WebView fallback(AppDetailsActivity a) {
        ViewGroup root = a.binding.getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebView && root.getChildAt(i) != a.binding.webview) {
                return (WebView) root.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void detailsComeFromTheExtrasWithRecommendations() {
        AppDetailsActivity a = open();
        assertEquals(EXTRA, a.binding.name.getText().toString());
        assertEquals(EXTRA, a.binding.download.getText().toString());
        assertEquals(2, a.binding.rv1.getAdapter().getItemCount());
        assertEquals(1, a.binding.rv.getAdapter().getItemCount());
        MainActivityTest.clickItem(a.binding.rv, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EXTRA, next.getStringExtra(""));
    }

    @Test
    public void anEmptyRecommendationListHidesItsSection() {
        AppDetailsActivity a = open("[]");
        assertEquals(View.GONE, a.binding.hot.getVisibility());
    }

    @Test
    public void aFailedPageRequestFallsBackToTheWebViewWhoseCookiesRetryIt() throws InterruptedException {
        AppDetailsActivity a = open();
        // The address is no address: the request fails and the page is loaded in a hidden web view.
        TestSupport.await(() -> fallback(a) != null);
        WebView web = fallback(a);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(EXTRA, shadowOf(web).getLastLoadedUrl());
        CookieWebViewClient client = (CookieWebViewClient) shadowOf(web).getWebViewClient();
        server.enqueue(new MockResponse().setBody("<html></html>"));
        // The web view settles on the page's real address (a local server here) and its cookies.
        String page = server.url("/app").toString();
        android.webkit.CookieManager.getInstance().setCookie(page, "pass=1");
        // A redirect finishes the page twice; the page is asked for once.
        client.onPageFinished(web, page);
        client.onPageFinished(web, page);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertNull(fallback(a));
        // The page is asked for again (the cookie header's name is a hidden string, blank at run
        // time, so the header is left out) and its answer closes the loading dialog.
        TestSupport.await(() -> server.getRequestCount() == 1);
        assertEquals("/app", server.takeRequest().getPath());
        TestSupport.await(() -> !com.dradadex.app.utils.AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void aChallengePageIsHandedToTheWebView() {
        AppDetailsActivity a = open();
        TestSupport.await(() -> fallback(a) != null);
        ((ViewGroup) a.binding.getRoot()).removeView(fallback(a));
        String challenge = ResponseHandler.decodeHex("63035c5d57554806") + ResponseHandler.decodeHex("3e5f591a40");
        new ResponseHandler(a, "http://localhost/app", 0).onSuccess(challenge);
        assertEquals("http://localhost/app", shadowOf(fallback(a)).getLastLoadedUrl());
    }

    @Test
    public void favouriteToggles() {
        AppDetailsActivity a = open();
        a.binding.loveCard.performClick();
        assertEquals(R.drawable.icon_love2, shadowOf(a.binding.loveIcon.getDrawable()).getCreatedFromResId());
        // The list's preference key is a hidden string too: the entry is stored under the blank key.
        assertTrue(Application.preferences.getString("", "").contains(EXTRA.replace("\"", "\\\"")));
        a.binding.loveCard.performClick();
        assertEquals(R.drawable.icon_love1, shadowOf(a.binding.loveIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void taskStepsGateTheDownloadUntilTheirFileExists() {
        AppDetailsActivity a = open();
        a.binding.download.performClick();
        Intent gate = shadowOf(a).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), gate.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, gate).setup().get();
        task.binding.confirm.performClick();
        assertFalse(task.isFinishing());
        MainActivityTest.clickItem(task.binding.rv, 0);
        assertEquals("http://localhost/step", shadowOf(task).getNextStartedActivity().getDataString());
        task.binding.confirm.performClick();
        assertTrue(task.isFinishing());

        a.binding.download.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Open outside: the app's address goes to whichever app takes it.
        sheet.findViewById(R.id.button3).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(EXTRA, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDownloadFromThePageOffersToOpenItOutside() {
        AppDetailsActivity a = open();
        shadowOf(a.binding.webview).getDownloadListener()
                .onDownloadStart("http://localhost/app.apk", "agent", "", "application/octet-stream", 10);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        assertTrue(options.isShowing());
        options.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(options.isShowing());
        Intent outside = shadowOf(a).getNextStartedActivity();
        assertEquals("http://localhost/app.apk", outside.getDataString());
    }
}
