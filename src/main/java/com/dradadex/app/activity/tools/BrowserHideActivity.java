/*
 * Loads the address from the intent into an AgentWeb view, turns off overscroll and routes every
 * download the page starts to DownloadStartListener, which comes back through the static
 * showDownloadDialog. That dialog shows the guessed file name, keeps it in mFileName, and gets its
 * button listeners after it is shown: confirm reaches startDownload through onDialogConfirmClick,
 * copy goes to a second DialogClickListener, and cancel dismisses. startDownload creates the app
 * folder and queues the file with Aria before opening DownActivity.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.dradadex.sdlypro.R;
import com.dradadex.app.DownActivity;
import com.dradadex.app.DownloadStartListener;
import com.dradadex.app.TitleChromeClient;
import com.dradadex.app.fragment.HomeToolsFragment;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityBrowserHideBinding;

import java.io.File;

/**
 * The plain browser that HomeToolsFragment opens: the page of the address it is given, its title
 * in the toolbar, and downloads offered in a dialog (download with Aria, or copy the link).
 */
public class BrowserHideActivity extends BaseActivity<ActivityBrowserHideBinding> {
    private AgentWeb mAgentWeb;
    /**
     * Name guessed for the most recent dialog; startDownload saves under it, so a newer dialog
     * replaces the name an older one would use.
     */
    private String mFileName;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.blue);
        bar.navigationBarColor(R.color.color_background);
        bar.init();
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.color_primary))
                .setWebChromeClient(new TitleChromeClient(this, 1))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(HomeToolsFragment.stringDecrypt("", 121)));
        // The WebView exists only after createAgentWeb, so these settings have to follow it.
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setDownloadListener(new DownloadStartListener(this, 2));
    }

    @Override
    public void onBackPressed() {
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // Back steps through page history while there is any, and otherwise finishes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void showDownloadDialog(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // guessFileName prefers a name in the Content-Disposition header, then the last segment of
        // the URL, using the MIME type for the extension; a URL ending in /files/app.apk with no
        // header gives app.apk.
        mFileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.home_download_title)
                .setMessage(mFileName)
                .setPositiveButton(R.string.home_download, null)
                .setNeutralButton(R.string.home_copy_link, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // show() must come first because getButton returns null until the dialog is shown.
        dialog.show();
        // Replacing a button's click listener this way stops the dialog from dismissing itself, so
        // each listener has to close it; startDownload does so with dismiss.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(this, dialog, url, 0));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogClickListener(dialog, context, url));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogDismissClickListener(dialog, 1));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Division happens before the multiplication, in integers: 1080 px gives 108 × 9 = 972,
        // and 1085 px also gives 972.
        params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    /** Downloads the file into the app's folder and shows the downloads. */
    private void startDownload(AlertDialog dialog, String url) {
        dialog.dismiss();
        String folder = com.bumptech.glide.StorageUtils.getExternalStoragePath() + File.separator + getString(R.string.app_name);
        // The folder is created before Aria is asked to write into it.
        com.bumptech.glide.StorageUtils.createDirectories(folder);
        Aria.download(context)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setFilePath(folder + File.separator + mFileName)
                .create();
        startActivity(new Intent(context, DownActivity.class));
    }

    // Static entry points used by DownloadStartListener and DialogClickListener.
    public static void showDownloadDialog(BrowserHideActivity activity, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.showDownloadDialog(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public static void onDialogConfirmClick(BrowserHideActivity activity, AlertDialog dialog, String url, View view) {
        activity.startDownload(dialog, url);
    }
}
