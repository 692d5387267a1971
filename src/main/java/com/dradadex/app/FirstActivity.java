/*
 * Drives a startup screen. On init it styles the system bars and two cards, shows a loading dialog
 * that cannot be cancelled, and requests the first entry of urls twice: once through a detached
 * WebView and once through HttpHelper, whose response goes to ResponseCallback with this activity.
 * A single-choice dialog lets the user request the chosen address again, recording the choice in
 * tries, or quit the whole task. Static accessors expose the private state tries, duration,
 * loadDialog, timer and timerTask so other classes can read and change it. All visible strings are
 * produced at runtime by stringDecrypt.
 */
package com.dradadex.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityFirstBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {

    /**
     * These collections are static, so every instance and any other class share one copy of them
     * for the life of the process.
     */
    public static HashMap<String, Object> config = new HashMap<>();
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
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeRecommend = new ArrayList<>();
    public static ArrayList<String> hotTools = new ArrayList<>();
    private AlertDialog loadDialog;
    private int duration = 5;

    /**
     * Both objects are created with the activity and handed out through getTimer and getTimerTask.
     * The task is a DelayedUiTask bound to this instance with argument 0.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new DelayedUiTask(this, 0);


    /**
     * Paired by index with titles, so urls[i] is the address labelled titles[i]. initActivity and
     * the choice dialog only use index 0.
     */
    private String[] urls = { stringDecrypt("",117),
            stringDecrypt("",117),
            stringDecrypt("",117),
            stringDecrypt("",117),
            stringDecrypt("",117),
            stringDecrypt("",117)};

    private String[] titles = { stringDecrypt("",117), stringDecrypt("",117),
            stringDecrypt("",117), stringDecrypt("",117),
            stringDecrypt("",117), stringDecrypt("",117)};
    private final int MAX_TRIES = 1;
    /**
     * Holds the row last chosen in the single-choice dialog. It can also be set from outside
     * through setTries.
     */
    private int tries = 0;


    private void LoadingDialog(Context context) {
        try {
            // The keyboard is hidden first. If nothing has focus, getCurrentFocus returns null;
            // the resulting exception is caught and printed, so the dialog is still shown.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(stringDecrypt("",117));
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadDialog = new MaterialAlertDialogBuilder(context).create();
        View dialog_view = View.inflate(context, R.layout.dialog_loading, null);
        loadDialog.setView(dialog_view);
        // Because the dialog cannot be cancelled, back or an outside touch does not close it.
        // Other code has to dismiss it, for example through getLoadDialog.
        loadDialog.setCancelable(false);
        loadDialog.show();
        Objects.requireNonNull(loadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringDecrypt("",117))));
        WindowManager.LayoutParams l = loadDialog.getWindow().getAttributes();
        // Width and height are both 3/5 of the screen width, which makes a square. The division is
        // integer and comes first, so a 1080 px wide screen gives 1080/5*3 = 648 by 648.
        l.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        l.height = context.getResources().getDisplayMetrics().widthPixels /5 * 3;
        /* 变暗 */
        l.dimAmount = 0.6f;
        loadDialog.getWindow().setAttributes(l);
        loadDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }



    /**
     * The checked row is read from the dialog's ListView rather than from which. For a button
     * click, which is the button's id, not a row.
     */
    private void onSingleChoicePositiveClick(String[] url, DialogInterface dialog, int which) {
        /* 获取当前选中项的索引 */
        AlertDialog dialog1 = (AlertDialog) dialog;
        ListView listView = dialog1.getListView();
        int selectedIndex = listView.getCheckedItemPosition();
        /* 根据索引进行相应的处理 */
        if (selectedIndex != ListView.INVALID_POSITION) {
            /* 用户选择了一个选项 */
            /* 在这里根据选中项的索引进行相应的处理 */
            makeHttpRequest(url[selectedIndex]);
            tries = selectedIndex;
        }
    }

    /**
     * Declining closes this activity and every activity below it in the task.
     */
    private void onSingleChoiceNegativeClick(DialogInterface dialog, int which) {
        finishAffinity();
    }


    /**
     * The WebView is never attached to a layout; it only loads the page. The same address is then
     * queued through HttpHelper, with code 1 and this activity passed to ResponseCallback to act
     * on the result.
     */
    public void makeHttpRequest(String url) {
        /* 创建 WebView 实例 */
        WebView webView = new WebView(this);
        /* 设置 WebViewClient */
        webView.setWebViewClient(new WebViewClient());
        /* 设置 WebChromeClient */
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        HttpHelper.Request request = new HttpHelper.Request(url, null, null);
        request.build().enqueue(new ResponseCallback(1,FirstActivity.this));
    }

    /**
     * Turns a string of character pairs into bytes and unscrambles them. Each pair gives a high
     * and a low 4-bit digit from the characters' positions in a lookup alphabet. The first byte is
     * XORed with a fixed constant, and each later byte with the already-decoded byte before it and
     * a key byte derived from algorithm. Any failure prints the stack trace and returns an empty
     * string; this includes empty input, where index 0 is out of range.
     */
    public static String stringDecrypt(String encryptedData,int algorithm) {
        try {
            // Length rounds down, so an odd trailing character is ignored.
            int length = encryptedData.length() / 2;
            char[] encryptedChars = encryptedData.toCharArray();
            byte[] decryptedData = new byte[length];
            for (int i = 0; i < length; i++) {
                int firstDigit = "".indexOf(encryptedChars[i * 2]);
                int secondDigit = "".indexOf(encryptedChars[i * 2 + 1]);
                decryptedData[i] = (byte) ((firstDigit << 4) | secondDigit);
            }
//          递增扩散解密
            decryptedData[0] ^= (byte) 0b1001010 ;
            // With algorithm 117, as used throughout this class, keyByte = 117 ^ 22 = 99.
            byte keyByte = (byte) (algorithm ^ 0b0010110);
            // The loop must run forward so that decryptedData[i - 1] is already decoded when byte
            // i uses it.
            for (int i = 1; i < length; i++) {
                decryptedData[i] ^= decryptedData[i - 1] ^ keyByte;
            }
            return new String(decryptedData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only the first title and address are offered, whatever titles and urls hold. selectedIndex
     * sets which row starts out checked.
     */
    private void showSingleChoiceDialog(int selectedIndex) {
        final String[] items = {titles[0]};
        final String[] url = {urls[0]};
        // The dialog cannot be cancelled, so the user has to press one of its two buttons.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("",117), (dialogInterface, which) -> onSingleChoicePositiveClick(url, dialogInterface, which))
                .setNegativeButton(stringDecrypt("",117), (dialog1, which) -> onSingleChoiceNegativeClick( dialog1, which))
                .setSingleChoiceItems(items, selectedIndex, null)
                .setCancelable(false)
                .create();
        dialog.setTitle(stringDecrypt("",117));
        dialog.show();

        Window w = Objects.requireNonNull(dialog.getWindow());
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        // The dialog is 9/10 of the screen width after integer division; for example, 1080 px
        // gives 1080/10*9 = 972. AppHelper.applyDialogWindow then applies these params and the
        // scale animation style.
        int w1 = context.getResources().getDisplayMetrics().widthPixels;
        wl.width = w1 / 10 * 9;
        AppHelper.applyDialogWindow(dialog,wl, R.style.MyDialogScale);
    }

    /**
     * These static bridges let code outside this class run the private dialog steps on a given
     * activity instance.
     */
    public static void onSingleChoicePositiveClick(FirstActivity activity, String[] url, DialogInterface dialog, int which) {
        activity.onSingleChoicePositiveClick(url, dialog, which);
    }

    public static void onSingleChoiceNegativeClick(FirstActivity activity, DialogInterface dialog, int which) {
        activity.onSingleChoiceNegativeClick(dialog, which);
    }

    public static void openSingleChoiceDialog(FirstActivity activity, int selectedIndex) {
        activity.showSingleChoiceDialog(selectedIndex);
    }

    /**
     * The accessors below expose private fields to other classes. Any change takes effect on that
     * instance at once.
     */
    public static void setTries(FirstActivity activity, int tries) {
        activity.tries = tries;
    }

    public static int getDuration(FirstActivity activity) {
        return activity.duration;
    }

    public static AlertDialog getLoadDialog(FirstActivity activity) {
        return activity.loadDialog;
    }

    public static TimerTask getTimerTask(FirstActivity activity) {
        return activity.timerTask;
    }

    public static int getTries(FirstActivity activity) {
        return activity.tries;
    }

    public static void setDuration(FirstActivity activity, int duration) {
        activity.duration = duration;
    }

    public static Timer getTimer(FirstActivity activity) {
        return activity.timer;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        MaterialButton materialbutton1 = binding.materialbutton1;
        // 以 materialbutton1 作为标题栏适配状态栏
        if (materialbutton1 != null) {
            immersionBar.titleBar(materialbutton1);
        }
        immersionBar.statusBarColor(android.R.color.transparent); // 设置 状态栏颜色
        immersionBar.navigationBarColor(R.color.color_background); // 设置 导航栏颜色
        // 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES. Dark bar text and icons are
        // therefore used unless uiMode is exactly that value; night mode with any other type bits
        // still gets dark font.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f); // 设置 状态栏字体颜色
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f); // 设置 导航栏图标颜色
        immersionBar.init();
        // cardOne gets 18 on its two top corners and square bottom corners; cardTwo gets 24 on all
        // four corners.
        AppUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // 显示加载对话框
        LoadingDialog(context);
        makeHttpRequest(urls[0]);

    }


}
