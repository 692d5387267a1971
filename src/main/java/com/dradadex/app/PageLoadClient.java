/*
 * A WebViewClient that replaces the page-start callback with an empty one.
 */
package com.dradadex.app;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

public final class PageLoadClient extends WebViewClient {

    public final int kind;

    public PageLoadClient(int kind) {
        this.kind = kind;
    }

    private void ignorePageStart(WebView webView, String url, Bitmap bitmap) {
    }

    private void skipPageStart(WebView webView, String url, Bitmap bitmap) {
    }

    private void notePageStart(WebView webView, String url, Bitmap bitmap) {
    }

    /**
     * Leaving the body empty skips the superclass's onPageStarted, so nothing happens when a page
     * begins loading, whatever the kind.
     */
    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    }

}
