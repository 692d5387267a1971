/*
 * Runs a text search for videos. The toolbar navigation and the text field's end icon each get a
 * VideoSearchClickListener, told apart by codes 0 and 1, that call back into the static entry
 * points. handleSearchClick checks the field and, unless a VPN is detected, shows a loading
 * dialog. It then sends a parser request for a URL built around the typed query, with a
 * VideoSearchCallback as the handler. listmap is exposed through getListmap, and nothing in this
 * class fills it.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoSearchBinding;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.activity.tools.VideoSearchCallback;
import com.dradadex.app.activity.tools.VideoSearchClickListener;

import dialogs.PermissionDialogs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoSearchActivity extends BaseActivity<ActivityVideoSearchBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void handleSearchClick(View view) {
        // TextUtils.isEmpty is true only for null or zero-length text, so a query of only spaces
        // passes.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            PermissionDialogs.showAlertDialog(context, stringDecrypt("", 68)).show();
        } else {
            // With a VPN active, the click does nothing and shows no message.
            if (!AppUtils.isVpnConnected()) {
                AppUtils.showLoadingDialog(context);
                // The query is placed between two decoded strings exactly as typed, with no
                // encoding step here.
                AppHelper.createParser(stringDecrypt("", 68) + binding.textInputEditText.getText() + stringDecrypt("", 68), null, null).onSuccess(new VideoSearchCallback(this));
            }
        }
    }

    /**
     * Same decoding path as in the other screens of this package, but with its own constants in
     * stringToBytes.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            byte[] bytes = stringHex(input);
            byte[] after_b = stringToBytes(bytes, (byte) key);
            return stringBytes(after_b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads two characters per byte, with the high nibble first, and ignores an odd last
     * character.
     */
    private static byte[] stringHex(String hex) {
        int size = hex.length() / 2;
        char[] arr = hex.toCharArray();
        byte[] bytes = new byte[size];
        for ( int n = 0; n < size; n++ )
            bytes[n] = (byte)((stringIndexOf((arr[n*2]))<<4) | stringIndexOf(arr[n*2+1]) );

        return bytes;
    }

    private static int stringIndexOf(char ch) {
        final String data = "";
        return data.indexOf(ch);
    }

    private static byte[] stringToBytes(byte[] bytes, byte b) {
        byte[] after_b = new byte[bytes.length];
        // Example with key 68: 0x44 ^ 0x30 = 0x74, and input {0x10, 0x20} gives 89 ^ 0x10 = 0x49,
        // then 0x49 ^ 0x20 ^ 0x74 = 0x1D.
        b = (byte) (b ^ 0x30);
        after_b[0] = (byte) (89 ^ bytes[0]);
        for ( int i = 1; i < bytes.length; i++ )
            after_b[i] = (byte) (after_b[i-1] ^ bytes[i] ^ b);
        
        return after_b;
    }

    /**
     * An unknown charset name makes this return an empty string.
     */
    private static String stringBytes(byte[] after_b) {
        try {
            return new String(after_b, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    // Static entry points used by the listener classes of this screen.
    public static ArrayList getListmap(VideoSearchActivity activity) {
        return activity.listmap;
    }

    public static void onBackClick(VideoSearchActivity activity, View view) {
        activity.handleBackClick(view);
    }

    public static void onSearchClick(VideoSearchActivity activity, View view) {
        activity.handleSearchClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // Both the status bar font and the navigation icons go dark unless uiMode is exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 68));
        binding.ctl.setSubtitle(stringDecrypt("", 68));
        binding.toolbar.setNavigationOnClickListener(new VideoSearchClickListener(this, 0));
        // A cache of 9999 views in practice keeps every result row alive instead of recycling it.
        binding.rv.setItemViewCacheSize(9999);
        // Code 1 routes the end-icon tap to onSearchClick, and code 0 on the navigation listener
        // routes to onBackClick.
        binding.textInputLayout.setEndIconOnClickListener(new VideoSearchClickListener(this, 1));
    }
}
