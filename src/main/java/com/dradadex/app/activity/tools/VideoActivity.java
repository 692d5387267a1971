/*
 * Sets up a screen whose collapsing toolbar title and subtitle come from Intent extras. When
 * AppUtils reports no VPN connection, it shows a loading dialog and sends an asynchronous HTTP
 * request to a URL taken from the Intent, carrying the device's default WebView user agent as a
 * header. The response goes to a ResultHandler. The list, fragment and adapter fields are reached
 * only through the static getters and setters, so outside callback objects can fill them after the
 * request returns.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import com.google.android.material.sidesheet.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.PagerAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity<ActivityVideoBinding> {
    /**
     * Only list_fl is created here; strings, fragments and pagerAdapter stay null until their
     * setters are called.
     */
    private ArrayList<String> strings;
    private ArrayList<Fragment> fragments;
    private PagerAdapter pagerAdapter;
    private ArrayList<String> list_fl = new ArrayList<>();

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from i.
    public static String stringDecrypt(String str, int i) {
        String str2 = "";
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            // With i = 105, b = 0x69 ^ 0x63 = 0x0A (10). The first byte is XORed with 119, and
            // each later byte is XORed with its decoded predecessor and then with 10.
            byte b = (byte) (i ^ 99);
            bArr[0] = (byte) (bArr[0] ^ 119);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) (bArr[i4] ^ bArr[i4 - 1]);
                bArr[i4] = (byte) (bArr[i4] ^ b);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    // Static accessors used by the callback classes.
    public static void setStrings(VideoActivity activity, ArrayList strings) {
        activity.strings = strings;
    }

    public static ArrayList getListFl(VideoActivity activity) {
        return activity.list_fl;
    }

    public static ArrayList getFragments(VideoActivity activity) {
        return activity.fragments;
    }

    public static PagerAdapter getPagerAdapter(VideoActivity activity) {
        return activity.pagerAdapter;
    }

    public static void setFragments(VideoActivity activity, ArrayList fragments) {
        activity.fragments = fragments;
    }

    public static void callNavigationClick(VideoActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    public static void setListFl(VideoActivity activity, ArrayList list_fl) {
        activity.list_fl = list_fl;
    }

    public static void setPagerAdapter(VideoActivity activity, PagerAdapter pagerAdapter) {
        activity.pagerAdapter = pagerAdapter;
    }

    public static ArrayList getStrings(VideoActivity activity) {
        return activity.strings;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(this.binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(this.binding.toolbar);
        // Title and subtitle are whatever the starting Intent supplies, so a missing extra gives a
        // null title.
        this.binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 105)));
        this.binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 105)));
        this.binding.toolbar.setNavigationOnClickListener(new KindClickListener(28, this));
        // When a VPN is reported as connected, no dialog is shown and no request is sent, so the
        // screen keeps only its toolbar setup.
        if (!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(this.context);
            http.HttpRequest2 request = new http.HttpRequest2();
            request.url = getIntent().getStringExtra(stringDecrypt("", 105));
            // WebSettings.getDefaultUserAgent needs a Context and returns the user agent string
            // that this device's WebView would send.
            request.addHeader(stringDecrypt("", 105), WebSettings.getDefaultUserAgent(this));
            // enqueue returns at once, and ResultHandler is built with this activity so the reply
            // can be applied to it later.
            request.build().enqueue(new ResultHandler(8, this));
        }
    }
}
