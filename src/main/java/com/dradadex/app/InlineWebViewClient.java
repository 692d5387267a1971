/*
 * Loads every requested link in the same WebView and returns true, so the system never hands it to
 * another app.
 */
package com.dradadex.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InlineWebViewClient extends WebViewClient {
    
    // 覆盖URL加载方法，在应用内处理所有链接
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
    
}
