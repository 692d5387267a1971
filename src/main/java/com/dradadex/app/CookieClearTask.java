/*
 * Reads the cookies stored for a URL, detaches the WebView from its parent and hands the URL and
 * cookies to AppDetailsActivity to retry. The fields are typed Object and cast back inside the
 * kind branch; only kind 0 does any work, and other kinds run nothing.
 */
package com.dradadex.app;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

public final class CookieClearTask implements Runnable {
	public final int kind;
	public final Object owner;
	public final Object cookies;
	public final Object url;
	public final Object webView;

	public CookieClearTask(Object owner, Object cookies, Object url, Object webView, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.cookies = cookies;
		this.url = url;
		this.webView = webView;
	}

	@Override
	public void run() {
		switch (kind) {
		case 0: {
			// Each field must hold the type cast here, or the cast throws ClassCastException.
			CookieWebViewClient client = (CookieWebViewClient) owner;
			CookieManager cookieManager = (CookieManager) cookies;
			String currentUrl = (String) url;
			WebView webView = (WebView) this.webView;
			String currentCookies = cookieManager.getCookie(currentUrl);
			Log.d(CookieWebViewClient.decode("726a5b6f7a4a4e535e44"),
					CookieWebViewClient.decode("75745c5456172e5c452d41") + currentUrl);
			ViewGroup parent = (ViewGroup) webView.getParent();
			// A WebView with no parent stops the task before the retry, so an already detached
			// view triggers nothing.
			if (parent == null) {
				break;
			}
			parent.removeView(webView);
			AppDetailsActivity.callRetryWithCookies(client.activity, currentUrl, currentCookies);
			break;
		}
		}
	}
}
