/*
 * Sets up a toolbar screen whose title comes from an intent extra. Unless a VPN is connected, it
 * then shows a loading dialog and sends an HTTP request to a URL also taken from the intent. The
 * request carries the device's default WebView user agent as the value of one header. Responses go
 * to LiveListCallback, which is given this activity. When a VPN is connected, neither the dialog
 * nor the request happens.
 */
package com.dradadex.app.activity.tools;

import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLiveListBinding;
import com.dradadex.app.utils.AppUtils;

public class LiveListActivity extends BaseActivity<ActivityLiveListBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status-bar text and navigation icons are chosen unless uiMode equals exactly
        // UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f).navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",31)));
        binding.ctl.setSubtitle(stringDecrypt("",31));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.rv.setItemViewCacheSize(999);
        if(!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(context);
            NetworkApi.HttpRequest2 request = new NetworkApi.HttpRequest2();
            request.setUrl(getIntent().getStringExtra(stringDecrypt("", 31)));
            request.setHeader(stringDecrypt("", 31), WebSettings.getDefaultUserAgent(this));
            // initActivity returns before any response arrives, and the result is handled in
            // LiveListCallback rather than here.
            request.send().enqueue(new LiveListCallback(this));
        }
    }

    // Decodes a hex string and undoes a chained XOR derived from the key.
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length();
            len /= 2;
            char[] chars = str.toCharArray();
            byte[] bt = new byte[len];

            for (int i = 0; i < len; ++i) {
                int p = (i << 1); //2*i
                // Each pair of characters becomes one byte, high nibble first; an odd trailing
                // character is dropped by the integer halving.
                bt[i] = (byte) (("".indexOf(chars[p]) << 4) | "".indexOf(chars[p + 1]));
            }

            byte pwd = (byte) key;
            // r is key ^ 0x50. The first byte is unmasked with 0x69, and each later byte with r
            // and then the previous output byte, so output i depends on all input bytes up to i.
            byte r = (byte) (pwd ^ (byte) 0x50);
            byte b0 = (byte) (bt[0] ^ (byte) 0x69);
            bt[0] = b0;
            for (int i = 1; i < bt.length; i++) {
                byte b = (byte) (bt[i] ^ r);
                b0 = (byte) (b0 ^ b);
                bt[i] = b0;
            }
            return new String(bt, "");
        } catch (Exception e) {
            // Any exception while decoding is printed, and an empty string is returned instead of
            // being thrown to the caller.
            e.printStackTrace();
            return "";
        }
    }
}
