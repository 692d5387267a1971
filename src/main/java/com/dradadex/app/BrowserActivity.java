/*
 * Hosts a web page in an AgentWeb view placed inside binding.scroll, loading the URL and title
 * read from intent extras. When the page starts a download, a three-button dialog lets the user
 * queue it with Aria into a folder under external storage and open DownActivity, hand the URL to
 * another app through an Intent, or copy it to the clipboard. A switch panel (switchLayout and
 * switchCard) and a floating iconCard swap visibility through AppUtils.transitionView. Back
 * navigation walks the WebView history before finishing. Public static wrappers at the end forward
 * to the private handlers so code holding only an activity reference can drive them.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.SwitchListAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityBrowserBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Browser内置浏览器
 */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    /**
     * Null until initActivity builds it; onBackPressed and the download listener both reach the
     * underlying WebView through it, so they depend on initActivity having run first.
     */
    public AgentWeb mAgentWeb;
    /**
     * Both clients are handed to the AgentWeb builder below; their overrides only call super, so
     * any page-start, page-finish, progress or title hook belongs in these methods.
     */
    private WebViewClient mWebViewClient = new PageLoadClient();
    private WebChromeClient mWebChromeClient = new ProgressChromeClient();

    private class PageLoadClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public void onReceivedTitle(WebView webView, String str) {
            super.onReceivedTitle(webView, str);
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentNavigationBar();
        bar.statusBarColor(R.color.blue);
        bar.navigationBarColor(R.color.color_background);
        bar.statusBarDarkFont(false, 0.2F);
        // A uiMode of 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so the navigation
        // bar gets dark icons except in night mode.
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        bar.init();
        binding.back.setOnClickListener(this::onBackClick);
        AppUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // The title comes from an intent extra; if the extra is absent getStringExtra returns null
        // and the title view is left empty.
        binding.title.setText(getIntent().getStringExtra(stringDecrypt("", 64)));
        // 创建WebView的属性对象
        android.widget.LinearLayout.LayoutParams layoutParams = new
                android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        // The indicator bar is tinted with color_primary, the two clients above receive page
        // events, and DERECT makes links that open other pages load in this same WebView rather
        // than in a new window.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.scroll, layoutParams)
                .useDefaultIndicator(getResources().getColor(R.color.color_primary))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready().go(getIntent().getStringExtra(stringDecrypt("", 64)));
        // OVER_SCROLL_NEVER removes the edge glow when the page is scrolled past its ends.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Every download the page triggers is routed to the confirmation dialog instead of
        // starting at once.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                                        final String mimeType, final long contentLength) {
                showDownloadDialog(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        });
        String[] title = {stringDecrypt("", 64),
                stringDecrypt("", 64),
                stringDecrypt("", 64)};
        // content is indexed with the same i as title in the loop below, so it must hold at least
        // as many entries as title or the loop throws ArrayIndexOutOfBoundsException.
        String[] content = {"",
                "",
                ""};
        // Each map holds one title/content pair under two fixed keys; SwitchListAdapter renders
        // one row per map, in array order.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 64), title[i]);
            map.put(stringDecrypt("", 64), content[i]);
            list.add(map);
        }
        BaseAdapter<HashMap<String, Object>> adapter = new SwitchListAdapter(list);
        // The title array is passed along so the click handler can compare the clicked row's map
        // against specific entries.
        adapter.setOnItemClickListener((view, map, position) -> {
            onSwitchItemClick(title, view, map, position);
        });
        binding.switchRv.setAdapter(adapter);
        binding.switchLayout.setOnClickListener((View view)-> {
            onHideLayoutClick(view);
        });
        binding.iconCard.setOnClickListener((View view)-> {
            onShowLayoutClick(view);
        });
        initData();
    }

    private void initData() {

    }

    @Override
    public void onBackPressed() {
        // The WebView's own history is consumed first, so the activity only finishes once no
        // earlier page is left to go back to.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            this.finish();
        }
    }
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 显示下载对话框
     *
     * @param url                下载url
     * @param userAgent          用户代理
     * @param contentDisposition 下载文件头部信息
     * @param mimeType           下载文件类型
     * @param contentLength      下载文件大小
     */
    private void showDownloadDialog(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The buttons get null listeners here because their real handlers are attached in onShow
        // below; setting an OnClickListener directly on a button replaces the dialog's default
        // dismiss-on-click, which is why each handler calls dismiss itself.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 64), null)
                .setNegativeButton(stringDecrypt("", 64), null)
                .setNeutralButton(stringDecrypt("", 64), null)
                .create();
        dialog.setTitle(stringDecrypt("", 64));
        dialog.setMessage(stringDecrypt("", 64));
        // getButton returns the button views only after the dialog has been shown, so the
        // listeners are bound inside the show callback.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button buttonNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The task skips Aria's own permission check and its check for another
                        // task already using the same file path; the target path joins the
                        // external storage root, the app name and an intent extra with separator
                        // strings, and an intent extra is stored as the task's extend field.
                        Aria.download(context)
                                .load(url)
                                .ignoreCheckPermissions()
                                .ignoreFilePathOccupy()
                                .setExtendField(getIntent().getStringExtra(stringDecrypt("", 64)))
                                .setFilePath(com.bumptech.glide.StorageUtils.getExternalStoragePath() +
                                        stringDecrypt("", 64) +
                                        getString(R.string.app_name) +
                                        stringDecrypt("", 64) +
                                        getIntent().getStringExtra(stringDecrypt("", 64)) +
                                        stringDecrypt("", 64)
                                )
                                .create();
                        // DownActivity is opened right after the task is created so the user sees
                        // the queued download.
                        startActivity(new Intent(context, DownActivity.class));
                    }
                });
                buttonNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Any failure, for example no installed app able to handle the intent, is
                        // caught and printed, so the dialog simply closes without crashing.
                        try {
                            Uri uri   = Uri.parse(url);
                            Intent intent = new Intent();
                            intent.setAction(stringDecrypt("", 64));
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                buttonNeutral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The copied text is the raw download URL; a short toast confirms the
                        // copy.
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 64));
                        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 64), url);
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(context, stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // The window size is changed only after show(), once the dialog's window exists with its
        // layout applied.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 1080 / 10 * 9 = 972, and 1085
        // pixels also gives 108 * 9 = 972.
        params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Clicking a row hides the panel and animates from switchCard back to iconCard, the same
     * transition as onHideLayoutClick.
     */
    private void onSwitchItemClick(String[] strings, View view, HashMap map, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        AppUtils.transitionView(binding.getRoot(), binding.switchCard, binding.iconCard);
        strings[0].equals(map.get(stringDecrypt("", 64)));
        strings[1].equals(map.get(stringDecrypt("", 64)));
    }

    private void onHideLayoutClick(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        AppUtils.transitionView(binding.getRoot(), binding.switchCard, binding.iconCard);
    }
    /**
     * Reverses onHideLayoutClick: the panel is made visible and the transition runs from iconCard
     * to switchCard.
     */
    private void onShowLayoutClick(View view) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        AppUtils.transitionView(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    /**
     * Decodes str in two stages: each pair of characters becomes one byte, high nibble then low
     * nibble, from their positions in a lookup string; then the bytes are unchained with XOR. Any
     * exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            //解码
            byte[] bytes = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4)
                        | "".indexOf(chars[i * 2 + 1]));
            }
            //解混淆
            byte data = (byte) (key ^ 0x34);
            // The first byte only loses the fixed 0x45 mask; every later byte depends on the
            // already decoded byte before it.
            byte pData = (byte) (bytes[0] ^ 0x45);    //解密第一个元素
            bytes[0] = pData;
            for (int i = 1; i < bytes.length; i++) {
                // Each output is previous output ^ current input ^ mixing byte, so bytes must be
                // processed strictly in order; with previous 0x10, input 0x20 and mixing byte 0x74
                // the result is 0x10 ^ 0x20 ^ 0x74 = 0x44.
                pData = (byte) (pData ^ bytes[i] ^ data);
                bytes[i] = pData;
            }
            // The charset name is itself a string literal; an unsupported name throws and falls
            // through to the catch.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";//解密失败返回空
    }

    /**
     * Same steps as the positive button's inline handler: dismiss, create the Aria task with the
     * same path and extend field, then open DownActivity.
     */
    private void startDownload(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        Aria.download(context)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(getIntent().getStringExtra(stringDecrypt("", 64)))
                .setFilePath(com.bumptech.glide.StorageUtils.getExternalStoragePath() +
                        stringDecrypt("", 64) +
                        getString(R.string.app_name) +
                        stringDecrypt("", 64) +
                        getIntent().getStringExtra(stringDecrypt("", 64)) +
                        stringDecrypt("", 64)
                )
                .create();
        startActivity(new Intent(context, DownActivity.class));
    }

    /**
     * Same as the negative button's inline handler: builds an Intent with a decoded action and the
     * parsed URL, printing any failure instead of throwing.
     */
    private void openUrlWithIntent(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 64));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the neutral button's inline handler: places the URL on the clipboard and shows a
     * confirmation toast.
     */
    private void copyToClipboard(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 64));
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 64), url);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
    }

    // Static entry points used by the listener classes (DownloadStartListener, DialogShowListener,
    // BrowserClickListener, BrowserDialogClickListener, SortComparator).
    public static void showDownloadDialog(BrowserActivity activity, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.showDownloadDialog(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    /**
     * Each button gets its own BrowserDialogClickListener carrying index 0, 1 or 2 for positive,
     * negative or neutral; this must be called after the dialog is shown, since getButton returns
     * the views only then.
     */
    public static void bindDialogButtons(BrowserActivity activity, AlertDialog dialog, String url, DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new BrowserDialogClickListener(activity, dialog, url, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new BrowserDialogClickListener(activity, dialog, url, 1));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new BrowserDialogClickListener(activity, dialog, url, 2));
    }

    public static void startDownload(BrowserActivity activity, AlertDialog dialog, String url, View v) {
        activity.startDownload(dialog, url, v);
    }

    public static void openUrlWithIntent(BrowserActivity activity, AlertDialog dialog, String url, View v) {
        activity.openUrlWithIntent(dialog, url, v);
    }

    public static void copyToClipboard(BrowserActivity activity, AlertDialog dialog, String url, View v) {
        activity.copyToClipboard(dialog, url, v);
    }

    public static void onBackClick(BrowserActivity activity, View v) {
        activity.onBackClick(v);
    }

    public static void hideSwitchLayout(BrowserActivity activity, View v) {
        activity.onHideLayoutClick(v);
    }

    public static void showSwitchLayout(BrowserActivity activity, View v) {
        activity.onShowLayoutClick(v);
    }

    public static void onSwitchItemClick(BrowserActivity activity, String[] urls, View view, HashMap map, int position) {
        activity.onSwitchItemClick(urls, view, map, position);
    }
}
