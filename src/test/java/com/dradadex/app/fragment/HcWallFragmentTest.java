package com.dradadex.app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.widget.KWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HcWallFragmentTest {

    /** Hosts the fragment; its first resume pulls to refresh, which loads the keyword's page. */
    private static HcWallFragment open(String keyword) {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        c.setup();
        HcWallFragment f = new HcWallFragment(keyword);
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return f;
    }

    private static KWebView web(HcWallFragment f) {
        try {
            java.lang.reflect.Field field = HcWallFragment.class.getDeclaredField("webView");
            field.setAccessible(true);
            return (KWebView) field.get(f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theLoadedPagesHtmlBecomesTheWallpaperList() {
        HcWallFragment f = open("sky");
        KWebView web = web(f);
        ShadowWebView shadow = shadowOf((WebView) web);
        // The address is built from blank hidden parts around the keyword and the page number.
        assertEquals("sky1", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, "sky1");
        assertNotNull(shadow.getLastEvaluatedJavascriptCallback());
        // The page answers as a JSON string literal, as evaluateJavascript gives it.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"ab\"");
        // With blank hidden cut marks every character of the page is an entry.
        assertEquals(2, f.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailsToLoadLeavesTheListAndNeverAsksForHtml() {
        HcWallFragment f = open("sky");
        KWebView web = web(f);
        ShadowWebView shadow = shadowOf((WebView) web);
        android.webkit.WebResourceRequest main = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("sky1"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        android.webkit.WebResourceError error = new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        };
        shadow.getWebViewClient().onReceivedError(web, main, error);
        shadow.getWebViewClient().onPageFinished(web, "sky1");
        assertNull(shadow.getLastEvaluatedJavascriptCallback());
        assertNull(f.binding.rv.getAdapter());
    }
}
