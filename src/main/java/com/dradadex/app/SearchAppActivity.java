/*
 * A search screen that reacts to the keyboard's search action. If the query matches a value in
 * StartActivity.config, it fetches that configured URL at once. Otherwise it offers the entries of
 * StartActivity.lanzou in a single-choice dialog and fetches the chosen entry's URL. initActivity
 * styles the bars and cards, then initData wires the editor listener, so control runs
 * onEditorAction, then onDialogChoice, and each path shows a loading dialog and queues an
 * HttpRequest carrying a user-agent header. The static accessor pairs at the end give the response
 * handler classes read and write access to the activity's private fields.
 */
package com.dradadex.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivitySearchAppBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {
    /**
     * Parsed response state. It starts as empty collections, so readers get empty objects rather
     * than null unless a setter stores null.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    /**
     * All of these start null and are filled from outside through the setters below. The field url
     * is also written by onDialogChoice before its request is queued.
     */
    private String uid, fid, t, up, rep, k, url, pg, lx;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        {
            // The bar setters only record choices. init applies them, so it must come last.
            ImmersionBar statusBar = ImmersionBar.with(this);
            statusBar.transparentNavigationBar();
            statusBar.statusBarColor(R.color.blue);
            statusBar.navigationBarColor(R.color.color_background);
            statusBar.statusBarDarkFont(false, 0.2f);
            // 33 = normal UI type combined with night mode
            statusBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
            statusBar.init();
        }

        // The back arrow behaves exactly like the system back key.
        binding.back.setOnClickListener((v) -> onBackClick(v));

        // The top card rounds only its upper corners (18 each), and the second card rounds all
        // four (24).
        AppUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        initData();
    }

    private void initData() {
        // Only the editor action is wired, so typing alone never starts a search.
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Returns true for every search action, even when the text is empty, so the keyboard action is
     * consumed. Any other action returns false and falls through to default handling.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 0x40));
                // The keyboard is hidden only while the input method is active, before any request
                // is made.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                // A query equal to the configured value skips the chooser and loads the configured
                // URL directly. The null check keeps a missing config from throwing here.
                if (StartActivity.config != null && String.valueOf(binding.searchText.getText()).equals(String.valueOf(StartActivity.config.get(stringDecrypt("", 0x40)))))
                {
                    loadHideLanZouApp(String.valueOf(StartActivity.config.get(stringDecrypt("", 0x40))));
                    return true;
                }
                // There is one label per lanzou entry, in list order, so a checked position maps
                // straight back to the same entry in onDialogChoice.
                String items[] = new String[StartActivity.lanzou.size()];
                for (int i = 0 ; i < StartActivity.lanzou.size(); i ++) {
                    items[i] = String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("", 0x40)));
                }

                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(stringDecrypt("", 0x40), (dialog1, which) -> onDialogChoice(dialog1, which))
                        .setNegativeButton(stringDecrypt("", 0x40), null);
                // Item 0 starts checked and the item listener is null, so the selection is read
                // only when the positive button fires.
                AlertDialog AlertDialog = dialog.setSingleChoiceItems(items, 0, null).create();
                AlertDialog.setTitle(stringDecrypt("", 0x40));
                AlertDialog.show();
                WindowManager.LayoutParams layoutParams = AlertDialog.getWindow().getAttributes();
                // The width is 90% of the screen, with the division done before the
                // multiplication: 1080 px gives 108 * 9 = 972, and 1085 px also gives 972 because
                // the remainder is dropped.
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                AppHelper.applyDialogWindow(AlertDialog, layoutParams, R.style.MyDialogScale);
            }

            return true;
        }
        return false;
    }

    /**
     * Unlike onDialogChoice, this path hands the URL straight to ResponseHandler with the mode
     * value 1 and leaves the url field unchanged.
     */
    private void loadHideLanZouApp(String url) {
        AppUtils.showLoadingDialog(context);
        HttpRequest.HttpRequestBuilder httpRequest = new HttpRequest.HttpRequestBuilder();
        httpRequest.url = url;
        // The header value is the platform's default WebView user agent string for this context.
        httpRequest.addHeader(stringDecrypt("", 0x40), WebSettings.getDefaultUserAgent(SearchAppActivity.this));
        httpRequest.build().enqueue(new ResponseHandler(this, url, 1));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onDialogChoice(DialogInterface dialog, int which) {
        // getCheckedItemPosition returns -1 when no row is checked, and then no request is made.
        int check = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (check != -1) {
            // The URL is kept in the field so response handling can read it later through getUrl.
            // The index check is passed to SearchRequestCallback as well.
            url = String.valueOf(StartActivity.lanzou.get(check).get(stringDecrypt("", 0x40)));
            AppUtils.showLoadingDialog(context);
            HttpRequest.HttpRequestBuilder httpRequest = new HttpRequest.HttpRequestBuilder();
            httpRequest.url = url;
            httpRequest.addHeader(stringDecrypt("", 0x40), WebSettings.getDefaultUserAgent(context));
            httpRequest.build().enqueue(new SearchRequestCallback(SearchAppActivity.this, check));
        }
    }

    // Decodes a hex-encoded string whose bytes are chained with XOR
    public static String stringDecrypt(String src, int key) {
        try {
            // Each byte takes two characters, so an odd trailing character is ignored. Input
            // shorter than two characters leaves bytes empty, the bytes[0] step then throws, and
            // the catch turns that into an empty result.
            int length = src.length()/2;
            char[] chars = src.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0;i< length; i++){
                int j = i * 2;
                // Each character's position in the digit string gives one nibble: the first
                // character supplies the high four bits and the second the low four.
                int code = ("".indexOf(chars[j]) <<4 | "".indexOf(chars[j+1]));
                bytes[i] = (byte) ((code & 0xFF) );
            }
            // With the key 0x40 used at every call in this class, k is 0x40 ^ 38 = 0x66.
            byte k = (byte) (key ^ 38);
            // The first byte uses a fixed mask. Each later byte is XORed with k and with the
            // previous byte, which has already been decoded in place, so the loop must run in
            // ascending order.
            bytes[0] = (byte) (bytes[0] ^ (byte) 0x5f);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ (byte) k ^ bytes[i - 1]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed, and the method returns an empty string instead of
            // throwing.
            e.printStackTrace();
        }
        return "";
    }

    // Static entry points used by the listener and callback classes.
    public static boolean handleEditorAction(SearchAppActivity activity, TextView view, int actionId, KeyEvent event) {
        // Lets outside classes reach the private handler without it being public.
        return activity.onEditorAction(view, actionId, event);
    }

    public static void handleDialogChoice(SearchAppActivity activity, DialogInterface dialog, int which) {
        activity.onDialogChoice(dialog, which);
    }

    public static String getUrl(SearchAppActivity activity) {
        // Holds the URL most recently chosen in onDialogChoice, or null before any choice. The
        // config path never sets it.
        return activity.url;
    }

    public static HashMap<String, Object> getMap(SearchAppActivity activity) {
        return activity.map;
    }

    public static void setMap(SearchAppActivity activity, HashMap<String, Object> map) {
        // Replaces the reference itself, so code still holding the previous map keeps the old
        // object.
        activity.map = map;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(SearchAppActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(SearchAppActivity activity, ArrayList<HashMap<String, Object>> listmap) {
        // The list passed in becomes the field as is, and later changes by the caller show
        // through.
        activity.listmap = listmap;
    }

    public static ArrayList<HashMap<String, Object>> getList(SearchAppActivity activity) {
        return activity.list;
    }

    public static void setList(SearchAppActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.list = list;
    }

    public static String getLx(SearchAppActivity activity) {
        return activity.lx;
    }

    public static void setLx(SearchAppActivity activity, String lx) {
        activity.lx = lx;
    }

    public static String getFid(SearchAppActivity activity) {
        return activity.fid;
    }

    public static void setFid(SearchAppActivity activity, String fid) {
        activity.fid = fid;
    }

    public static String getUid(SearchAppActivity activity) {
        return activity.uid;
    }

    public static void setUid(SearchAppActivity activity, String uid) {
        activity.uid = uid;
    }

    public static String getPg(SearchAppActivity activity) {
        return activity.pg;
    }

    public static void setPg(SearchAppActivity activity, String pg) {
        activity.pg = pg;
    }

    public static String getRep(SearchAppActivity activity) {
        return activity.rep;
    }

    public static void setRep(SearchAppActivity activity, String rep) {
        activity.rep = rep;
    }

    public static String getTitle(SearchAppActivity activity) {
        // This static getTitle takes the activity as an argument, so it overloads Activity's
        // instance getTitle rather than replacing it, and it returns t.
        return activity.t;
    }

    public static void setTitle(SearchAppActivity activity, String t) {
        // Writes only the field t. The activity's window title is left as it was.
        activity.t = t;
    }

    public static String getK(SearchAppActivity activity) {
        return activity.k;
    }

    public static void setK(SearchAppActivity activity, String k) {
        activity.k = k;
    }

    public static String getUp(SearchAppActivity activity) {
        return activity.up;
    }

    public static void setUp(SearchAppActivity activity, String up) {
        // Like the other setters, this stores the value without checks, so null is accepted.
        activity.up = up;
    }
}
