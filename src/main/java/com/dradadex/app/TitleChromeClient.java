/*
 * Copies each page title a WebView reports into a toolbar, after the base WebChromeClient has
 * handled it. Kind 0 targets VideoParseBrowserActivity and also shows the current URL as the
 * subtitle; any other kind targets BrowserHideActivity and sets only the title.
 */
package com.dradadex.app;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;
import com.dradadex.app.activity.tools.BrowserHideActivity;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityBrowserHideBinding;
import com.dradadex.xk.databinding.ActivityVideoParseBrowserBinding;

public final class TitleChromeClient extends WebChromeClient {
	public final int kind;
	public final BaseActivity activity;

	public TitleChromeClient(BaseActivity activity, int kind) {
		super();
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		switch (kind) {
		case 0: {
			super.onReceivedTitle(view, title);
			VideoParseBrowserActivity browserActivity = (VideoParseBrowserActivity) activity;
			browserActivity.binding.toolbar.setTitle(title);
			// The subtitle URL comes from the activity's own web container, not from the view
			// argument.
			browserActivity.binding.toolbar
					.setSubtitle(VideoParseBrowserActivity.getWebContainer(browserActivity).getWebCreator()
							.getWebView().getUrl());
			break;
		}
		default:
			super.onReceivedTitle(view, title);
			BrowserHideActivity hideActivity = (BrowserHideActivity) activity;
			hideActivity.binding.toolBar.setTitle(title);
			break;
		}
	}
}
