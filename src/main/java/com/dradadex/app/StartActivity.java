/*
 * Start screen that styles the system bars and requests the first entry of urls. Each request both
 * loads the address in a new WebView and sends it through HttpRequest with a ResponseCallback. On
 * failure, handleErrorResponse counts tries and either offers a two-line chooser, whose positive
 * button sends a new request for the picked line, or closes the app. The public static config map
 * and lists live at class level, so they are shared by every instance. Static pass-through methods
 * take the activity as first argument so other classes of the package can reach its private fields
 * and handlers.
 */
package com.dradadex.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityStartBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import http.HttpRequest;

public class StartActivity extends BaseActivity<ActivityStartBinding> {

    /**
     * The chooser is offered only while the incremented tries stays below this: starting at 0, the
     * first failure makes 1 and shows the chooser, and a failure that makes 2 quits.
     */
    private final int MAX_TRIES = 2;
    @Keep
    public static HashMap<String, Object> config = new HashMap<>();
    /**
     * Each static list below has the ArrayList<HashMap<String, Object>> shape that the
     * ListTypeToken classes describe for Gson.
     */
    public static ArrayList<HashMap<String, Object>> webList = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> qq_music_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> netease_music_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> random_beauties_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> qq_query_binding_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> buyer_weifar_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> app_details_recommend = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeRecommend = new ArrayList<>();

    public static ArrayList<String> hotTools = new ArrayList<>();
    /**
     * Starts at 3 and in this class is changed only through setDuration.
     */
    private int duration = 3;
    private Timer timer = new Timer();
    /**
     * Built at field initialization with this activity. It is exposed through getTimer and
     * getTimerTask, and nothing in this class schedules it.
     */
    private TimerTask timerTask = new DelayedUiTask(this, 1);
    /**
     * Holds both the failure count and the index of the line last chosen, because onLineSelected
     * overwrites it with the picked position.
     */
    private int tries = 0;
    /**
     * Static, so it is built once when the class loads. initActivity requests index 0, and xuan
     * offers only indexes 0 and 1 of the seven.
     */
    public static String[] urls = {stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57)};

    /**
     * Labels for the chooser, where xuan pairs titles[i] with urls[i] for the first two.
     */
    private String[] titles = {stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57)};

    private AlertDialog loadDialog;

    /**
     * Hides the keyboard, then shows a non-cancelable loading dialog whose window is square, sized
     * from the screen width, dimmed and animated.
     */
    private void LoadingDialog(Context mContext) {
        // getCurrentFocus returns null when no view has focus, and the cast fails if the context
        // is not an Activity. Either exception is caught so the dialog still appears.
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(stringDecrypt("", 57));
            imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadDialog = new MaterialAlertDialogBuilder(mContext)
                .create();
        View dialog_load = View.inflate(mContext, R.layout.dialog_loading, null);
        loadDialog.setView(dialog_load);
        loadDialog.setCancelable(false);
        loadDialog.show();

        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(loadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringDecrypt("", 57))));
        WindowManager.LayoutParams lp = loadDialog.getWindow().getAttributes();
        // Integer division runs first: a width of 1080 px gives 216 * 3 = 648, and 1079 px gives
        // 215 * 3 = 645. Height reuses the width, so the dialog is square.
        lp.width = (mContext.getResources().getDisplayMetrics().widthPixels / 5) * 3;
        lp.height = (mContext.getResources().getDisplayMetrics().widthPixels / 5) * 3;
        lp.dimAmount = 0.6f; // Dimming windows
        loadDialog.getWindow().setAttributes(lp);
        loadDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Try again after an error occurs
     */
    private void handleErrorResponse() {
        // The increment happens inside the condition, so tries is already raised when xuan
        // receives it as the pre-selected item.
        if ((tries += 1) < MAX_TRIES) {
            xuan(tries);
        } else {
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity.
            finishAffinity();
        }
    }

    private boolean isActivityUnavailable() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Opens the first backup link
     */
    private void openFirstBackupLink(DialogInterface dialog, int which) {
        // startActivity throws ActivityNotFoundException if no app handles the action and URI.
        Intent it = new Intent(stringDecrypt("", 57), Uri.parse(stringDecrypt("", 57)));
        startActivity(it);
    }
    /**
     * Opens the second backup link
     */
    private void openSecondBackupLink(DialogInterface dialog, int which) {
        Intent it = new Intent(stringDecrypt("", 57), Uri.parse(stringDecrypt("", 57)));
        startActivity(it);
    }

    /**
     * Callback after lane selected
     */
    private void onLineSelected(String[] urls, DialogInterface dialog, int which) {
        // getCheckedItemPosition returns -1 when no list item is checked, and then no request is
        // sent.
        AlertDialog alert = (AlertDialog) dialog;
        int checkedItemPosition = alert.getListView().getCheckedItemPosition();
        if (checkedItemPosition == -1) return;
        // make request
        makeHttpRequest(urls[checkedItemPosition]);
        // Set after the request so the next failure counts from the chosen index: picking 0 leaves
        // one more chooser, while picking 1 makes the next failure reach MAX_TRIES and quit.
        tries = checkedItemPosition;
    }

    /**
     * Quit onNegative
     */
    private void finishAppFromDialog(DialogInterface dialog, int which) {
        finishAffinity();
    }
    /**
     * Show backup chooser dialog
     */
    private void showBackupLine() {
        // The positive and negative buttons pass codes 1 and 2 to StartDialogClickListener.
        new MaterialAlertDialogBuilder(this)
                .setTitle(stringDecrypt("", 57)).setMessage(stringDecrypt("", 57))
                .setPositiveButton(stringDecrypt("", 57), new StartDialogClickListener(this, 1))
                .setNegativeButton(stringDecrypt("", 57), new StartDialogClickListener(this, 2))
                .show();
    }

    /**
     * Decodes an obfuscated string constant
     */
    public static String stringDecrypt(String str, int flag) {
        // Every two input characters give one output byte, so a trailing odd character is ignored.
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] buf = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // The first character's position in the lookup string supplies the high four bits
                // and the second's the low four.
                int high = "".indexOf(chars[pos]) << 4;
                buf[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With flag 57 the key is 0x39 ^ 0x4b = 0x72.
            byte key = (byte) (flag ^ 0x4b);
            // The first byte is XORed with 0x55 only. Each later byte is XORed with the previously
            // decoded byte and the key, so one wrong byte corrupts everything after it. For
            // example, {0x10, 0x20} becomes 0x45, then 0x45 ^ 0x20 ^ 0x72 = 0x17.
            byte last = (byte) (buf[0] ^ 0x55);
            buf[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ buf[i] ^ key);
                buf[i] = last;
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shows a non-cancelable single-choice dialog with checkedItem pre-selected. The positive
     * button goes to DialogButtonListener with the two URLs, and the negative button goes to
     * StartDialogClickListener with code 0.
     */
    private void xuan(int checkedItem) {
        // These locals shadow the fields and copy only the first two entries, so the chooser lists
        // two lines.
        String[] titles = new String[2];
        String[] urls = new String[2];
        for (int i = 0; i < 2; i++) {
            titles[i] = this.titles[i];
            urls[i] = this.urls[i];
        }

        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 57), new DialogButtonListener(this, urls, 2))
                .setNegativeButton(stringDecrypt("", 57), new StartDialogClickListener(this, 0))
                .setSingleChoiceItems(titles, checkedItem, null)
                .setCancelable(false)
                .create();
        dialog.setTitle(stringDecrypt("", 57));
        dialog.show();
        Window win = Objects.requireNonNull(dialog.getWindow());
        WindowManager.LayoutParams lp = win.getAttributes();
        // Nine tenths of the screen width: 1080 px gives 108 * 9 = 972.
        lp.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
        AppHelper.applyDialogWindow(dialog, lp, R.style.MyDialogScale);
    }

    /**
     * From here down, static wrappers give package classes access to private state and handlers.
     */
    public static void setTries(StartActivity activity, int tries) {
        activity.tries = tries;
    }

    public static void setDuration(StartActivity activity, int duration) {
        activity.duration = duration;
    }

    public static void onFinishAppClick(StartActivity activity, DialogInterface dialog, int which) {
        activity.finishAppFromDialog(dialog, which);
    }

    public static boolean isUnavailable(StartActivity activity) {
        return activity.isActivityUnavailable();
    }

    public static void onSecondBackupClick(StartActivity activity, DialogInterface dialog, int which) {
        activity.openSecondBackupLink(dialog, which);
    }

    public static void showLineChooser(StartActivity activity, int checkedItem) {
        activity.xuan(checkedItem);
    }

    public static void onFirstBackupClick(StartActivity activity, DialogInterface dialog, int which) {
        activity.openFirstBackupLink(dialog, which);
    }

    public static Timer getTimer(StartActivity activity) {
        return activity.timer;
    }

    public static void onLineSelectedClick(StartActivity activity, String[] urls, DialogInterface dialog, int which) {
        activity.onLineSelected(urls, dialog, which);
    }

    public static TimerTask getTimerTask(StartActivity activity) {
        return activity.timerTask;
    }

    public static void onErrorResponse(StartActivity activity) {
        activity.handleErrorResponse();
    }

    public static int getTries(StartActivity activity) {
        return activity.tries;
    }

    public static int getDuration(StartActivity activity) {
        return activity.duration;
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.color_background);
        // 33 equals UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL, so dark status icons are used in
        // every other uiMode value, including other night types.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        AppUtils.setRoundedShadowBackground(context, binding.bottomLayout, 0, 0, 30, 30);
        // The first attempt always uses index 0. Later lines come only from the chooser.
        makeHttpRequest(urls[0]);
    }

    /**
     * Each call creates a new WebView that is not added to any layout, then loads the URL and
     * separately enqueues an HttpRequest for the same URL, so two fetches happen per call.
     */
    public void makeHttpRequest(String url) {
        WebView mWebView=new WebView(StartActivity.this);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(url);
        new HttpRequest (url, null, null).execute()
                .enqueue(new ResponseCallback(4, this));
    }
}
