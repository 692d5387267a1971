/*
 * Hosts an AgentWeb browser whose client watches every resource URL a page loads; when one ends in
 * .mp4 or .m3u8, ignoring any query or fragment, it shows a dialog offering to play, download or
 * copy it, at most once per URL. The options menu lists the entries of apis by name. Confirming
 * one reloads the current page address appended to that entry's URL prefix, and the choice is kept
 * in position. downloadLink hands a URL to Aria, with M3U8 handling for playlists, then opens
 * DownActivity.
 */
package com.dradadex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.bumptech.glide.StorageUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoParseBrowserBinding;
import com.dradadex.xk.music.notification.MusicNotificationHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

import download.DownloadActionHandler;

/**
 * A browser for the video sites that VideoParseActivity lists. The toolbar shows the page's title
 * and address (TitleChromeClient); each video file the page loads is offered in a dialog that plays,
 * downloads or copies it; the menu reopens the page behind a parsing service.
 * <p>
 * The program hides the parsing services and the extra's name; the list is empty and the name blank
 * here, as the hidden strings of the other screens are at run time.
 */
public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {

    private static final String NAME = "";
    private static final String URL = "";
    private static final Pattern VIDEO = Pattern.compile("^https?://[^?#]+\\.(?:mp4|m3u8)(?:[?#].*)?$", Pattern.CASE_INSENSITIVE);
    /**
     * Same shape as VIDEO, limited to m3u8; it decides whether Aria treats the link as a playlist.
     */
    private static final Pattern STREAM = Pattern.compile("^https?://[^?#]+\\.m3u8(?:[?#].*)?$", Pattern.CASE_INSENSITIVE);

    /**
     * Parser entries, each read under the NAME key for its menu label and under the URL key for
     * its prefix; nothing shown here fills it, so the chooser can be empty.
     */
    private final ArrayList<HashMap<String, Object>> apis = new ArrayList<>();
    /**
     * URLs already offered while this activity lives, so a page that requests the same file
     * repeatedly raises one dialog.
     */
    private final HashSet<String> offered = new HashSet<>();
    /**
     * Row preselected in the chooser; it starts at 0 and changes only when a choice is confirmed.
     */
    private int position = 0;
    private AgentWeb mAgentWeb;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The start page is the intent's string extra stored under the URL key.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
                .setWebChromeClient(new TitleChromeClient(this, 0))
                .setWebViewClient(new VideoSniffClient(this))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(URL));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id onOptionsItemSelected checks for.
        menu.add(0, 0, 0, NAME).setIcon(R.drawable.twotone_format_list_numbered_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            // Labels are built in list order, so dialog row i is apis entry i, which parseWith
            // relies on; String.valueOf turns a missing name into "null".
            String[] names = new String[apis.size()];
            for (int i = 0; i < apis.size(); i++) {
                names[i] = String.valueOf(apis.get(i).get(NAME));
            }
            // The list's own listener is null: a tap only moves the check, and the positive
            // button's listener reads the checked row.
            new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(7, this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setSingleChoiceItems(names, position, null)
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first; the activity closes only when AgentWeb reports
        // nothing to go back to.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebCreator().getWebView().destroy();
    }

    private void parseWith(DialogInterface dialog) {
        // -1 means no row is checked, for example on an empty list, and then nothing reloads.
        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (checked != -1) {
            position = checked;
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            webView.loadUrl(apis.get(checked).get(URL) + webView.getUrl());
        }
    }

    private void offerVideo(String url) {
        // add returns false for a URL already present, so a repeat returns before any dialog is
        // built.
        if (!offered.add(url)) {
            return;
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setMessage(url)
                .setPositiveButton(R.string.web_play, null)
                .setNegativeButton(R.string.web_download, null)
                .setNeutralButton(R.string.web_copy, null)
                .create();
        // The buttons were given null listeners; DialogShowListener receives the dialog and a
        // DownloadActionHandler for this URL before it is shown.
        dialog.setOnShowListener(new DialogShowListener(new MusicNotificationHandler(10, this), dialog, new DownloadActionHandler(url), 3));
        dialog.show();
    }

    /**
     * Static accessors give other classes of the package the private WebView holder and the
     * chooser's confirm step; onDialogItemClick ignores which and reads the checked row instead.
     */
    public static AgentWeb getWebContainer(VideoParseBrowserActivity activity) {
        return activity.mAgentWeb;
    }

    public static void onDialogItemClick(VideoParseBrowserActivity activity, DialogInterface dialog, int which) {
        activity.parseWith(dialog);
    }

    /**
     * Downloads a video the page loaded into the app's folder and opens the downloads. A stream's
     * playlist is not the video: Aria fetches the pieces it lists and joins them into the file.
     */
    public static void downloadLink(VideoParseBrowserActivity activity, DownloadActionHandler link, View view) {
        HttpBuilderTarget target = Aria.download(activity.context).load(link.getUrl());
        if (STREAM.matcher(link.getUrl()).matches()) {
            target.m3u8VodOption(new M3U8VodOption());
        }
        // The file name is a 14-digit local timestamp plus .mp4, even for a playlist; the extend
        // field keeps the source URL with the task, and ignoreFilePathOccupy lets Aria proceed
        // when the path is already in use.
        target.ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(link.getUrl())
                .setFilePath(StorageUtils.getExternalStoragePath() + "/" + activity.getString(R.string.app_name) + "/"
                        + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + ".mp4")
                .create();
        // The downloads screen opens right after the task is created, without waiting for it to
        // start.
        activity.startActivity(new Intent(activity.context, DownActivity.class));
    }

    /** Watches the resources that a page loads and offers each video file among them. */
    static final class VideoSniffClient extends WebViewClient {
        private final VideoParseBrowserActivity activity;

        VideoSniffClient(VideoParseBrowserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (VIDEO.matcher(url).matches()) {
                // runOnUiThread keeps the dialog on the main thread whichever thread delivers
                // onLoadResource.
                activity.runOnUiThread(() -> activity.offerVideo(url));
            }
        }
    }
}
