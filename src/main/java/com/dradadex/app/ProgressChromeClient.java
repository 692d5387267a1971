/*
 * A WebChromeClient that, for kind 1, dismisses the shared loading dialog once loading reaches
 * 100. Other kinds keep the default progress handling.
 */
package com.dradadex.app;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;
import com.dradadex.app.utils.AppUtils;

public final class ProgressChromeClient extends WebChromeClient {

    public final int kind;

    public ProgressChromeClient(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        switch (kind) {
            default:
                super.onProgressChanged(webView, progress);
                break;
            case 1:
                // In kind 1, progress below 100 does nothing and the superclass is never called.
                // Errors from dismissing, such as a null dialog, are printed.
                if (progress == 100) {
                    try {
                        AppUtils.loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
