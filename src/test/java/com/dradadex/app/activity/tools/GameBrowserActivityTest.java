package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dradadex.app.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBrowserActivityTest {

    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void theGameOpensAtTheGivenAddressAndTheLoadedPageClosesTheLoadingDialog() {
        AppUtils.loadingDialog = null;
        // The extra's name is a hidden string, blank at run time.
        Intent intent = new Intent().putExtra("", "https://example.com/game");
        GameBrowserActivity activity = Robolectric.buildActivity(GameBrowserActivity.class, intent).setup().get();
        assertTrue(AppUtils.loadingDialog.isShowing());
        WebView web = find(activity.binding.root);
        assertEquals("https://example.com/game", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertTrue(AppUtils.loadingDialog.isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(AppUtils.loadingDialog.isShowing());
    }
}
