/*
 * Shows the web page named by an intent extra in a full-screen embedded browser. A loading dialog
 * is shown before the page starts loading. The browser fills the root layout, uses a transparent
 * progress indicator and the custom chrome client, and does not open links in other apps. The
 * activity forwards its pause, resume and destroy steps to the WebView. Back closes the screen
 * instead of going back in the page history.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.dradadex.app.ProgressChromeClient;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityGameBrowserBinding;
import com.dradadex.app.utils.AppUtils;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {

    private AgentWeb mAgentWeb;
    /**
     * Built once per activity instance and handed to the browser builder as its chrome client.
     */
    private WebChromeClient mWebChromeClient = new ProgressChromeClient(1);

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.init();
        AppUtils.showLoadingDialog(this);
        // The -1 values are MATCH_PARENT for width and height. The URL comes from the extra whose
        // key is decoded here.
        mAgentWeb = AgentWeb.with(this)
                 .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(-1, -1))
                 .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
                                  .setWebChromeClient(mWebChromeClient)
                                  .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                                  .createAgentWeb()
                                  .ready()
                                  .go(getIntent().getStringExtra(stringDecrypt("", 70)));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Replaces the browser library's user agent string with the platform default for this
        // context.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this));
    }

    /**
     * Finishes at once, so history inside the WebView is never walked back.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebCreator().getWebView().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAgentWeb.getWebCreator().getWebView().onResume();
    }

    /**
     * The WebView is destroyed after super.onDestroy; mAgentWeb is assumed to have been set by
     * initActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebCreator().getWebView().destroy();
    }

    // Decodes a hex string whose bytes are chained by XOR with the given key
    public static String stringDecrypt(String str, int k) {
        try {
            var hexLen = str.length();
            var bLen = hexLen / 2;
            var hexChars = str.toCharArray();
            var bytes = new byte[bLen];

            for (var i = 0; i < bLen; i++) {
                var hi = "".indexOf(hexChars[i * 2]) << 4;
                var lo = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (hi | lo);
            }

            var v3 = (byte) (k ^ 102);
            bytes[0] = (byte) (bytes[0] ^ 54);
            for (int j = 1; j < bLen; j++) {
                bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ v3);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
