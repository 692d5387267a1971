/*
 * Handles a WebView download request by forwarding its URL, user agent, content disposition, MIME
 * type and length to one of three activities' download dialogs. Mode 0 goes to AppDetailsActivity,
 * mode 1 to BrowserActivity, and any other value to BrowserHideActivity. The activity passed in
 * must match the mode, or the cast fails.
 */
package com.dradadex.app;

import android.webkit.DownloadListener;

import com.dradadex.app.activity.tools.BrowserHideActivity;
import com.dradadex.xk.base.BaseActivity;

public final class DownloadStartListener implements DownloadListener {
    public final int mode;
    public final BaseActivity activity;
    public DownloadStartListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        switch (mode) {
            // Written first, but a switch tries the explicit cases before the default, so this
            // branch handles only modes other than 0 and 1.
            default: {
                BrowserHideActivity.showDownloadDialog((BrowserHideActivity) activity, url, userAgent, contentDisposition, mimetype, contentLength);
                return;
            }
            case 1: {
                BrowserActivity.showDownloadDialog((BrowserActivity) activity, url, userAgent, contentDisposition, mimetype, contentLength);
                return;
            }
            case 0: {
                // Needs no return because it is the last branch.
                AppDetailsActivity.callShowDownloadOptions((AppDetailsActivity) activity, url, userAgent, contentDisposition, mimetype, contentLength);
            }
        }
    }
}
