/*
 * Keeps every link navigation inside the same WebView. When a page finishes loading, it schedules
 * a CookieClearTask for that URL to run on the view's message queue 800 ms later. A static helper
 * turns a hex string into text by undoing a chained XOR.
 */
package com.dradadex.app;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class CookieWebViewClient extends WebViewClient {
    public final AppDetailsActivity activity;
    public final CookieManager cookieManager;

    public CookieWebViewClient(AppDetailsActivity activity, CookieManager cookieManager) {
        super();
        this.activity = activity;
        this.cookieManager = cookieManager;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loads the URL in this same view and returns true, so the WebView does not fall back to
        // its default handling of the navigation.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The task receives this client, the cookie manager, the finished URL, the view and the
        // selector 0. postDelayed runs it on the view's thread after 800 ms rather than during
        // this callback.
        Runnable cookieClearTask = new CookieClearTask(this, this.cookieManager, url, webView, 0);
        webView.postDelayed(cookieClearTask, 800);
    }

    /**
     * Reads pairs of lowercase hex digits into bytes, then XORs each byte with the previous output
     * byte and 0x5B, so bytes must be decoded in order. For example, "4c" gives 0x4c ^ 0x33 =
     * 0x7f. An odd trailing digit is dropped, and an empty input makes bytes[0] throw, which the
     * catch turns into "".
     */
    public static String decode(String hexString) {
        try {
            String chars = "0123456789abcdef";
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = chars.indexOf(hexChars[i * 2]) << 4;
                int low = chars.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            // 首字节异或 0x33，后续字节与前一结果及 0x5B 异或
            byte key = 0x33;
            byte prev = (byte) (bytes[0] ^ key);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (bytes[i] ^ prev ^ 0x5B);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
