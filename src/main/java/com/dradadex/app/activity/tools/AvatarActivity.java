/*
 * Screen that starts loading data as soon as it opens. initActivity styles the system bars, sets
 * the toolbar texts and a back listener, and then _initialize issues a request through
 * AppHelper.createParser and hands the reply to AvatarCallback. The map and listmap fields,
 * together with their static getters and setters, are the state that the callback code can read or
 * replace.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.sidesheet.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityAvatarBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();


    private void onBackClick(View view) {
        onBackPressed();
    }

    // Decodes a hex-encoded string with a chained XOR key.
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                int i4 = i3 * 2;
                bArr[i3] = (byte) (("".indexOf(charArray[i4]) << 4) | "".indexOf(charArray[i4 + 1]));
            }
            // With i = 66 the key byte is 66 ^ 39 = 101, while the first byte gets the fixed mask
            // 85.
            byte b = (byte) (i ^ 39);
            bArr[0] = (byte) (bArr[0] ^ 85);
            // Same chained step: every byte depends on the decoded byte before it.
            while (i2 < length - 1) {
                int i5 = i2 + 1;
                bArr[i5] = (byte) (bArr[i5] ^ (bArr[i2] ^ b));
                i2 = i5;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Accessors used by the click listener and callback classes.
    public static HashMap getMap(AvatarActivity activity) {
        return activity.map;
    }

    public static ArrayList getListmap(AvatarActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(AvatarActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static void dispatchBackClick(AvatarActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void setMap(AvatarActivity activity, HashMap map) {
        activity.map = map;
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.titleBar(binding.toolbar);
        with.statusBarColor(android.R.color.transparent);
        with.navigationBarColor(R.color.md_theme_background);
        with.statusBarDarkFont((getResources().getConfiguration().uiMode != 0x21), 0.2f);
        with.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 0x21), 0.2f);
        with.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 66));
        binding.ctl.setSubtitle(stringDecrypt("", 66));
        // The navigation icon is handled by KindClickListener, which is built with code 11 and
        // this activity.
        binding.toolbar.setNavigationOnClickListener(new KindClickListener(11, this));
        // Loading starts last, so the toolbar and its listener are configured before the loading
        // dialog appears.
        _initialize();
    }

    private void _initialize() {
        // With a VPN connected, no dialog is shown and nothing is requested, which leaves map and
        // listmap at their empty initial values.
        if (!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(context);
            AppHelper.createParser(stringDecrypt("", 66), null, null).enqueue(new AvatarCallback(this));
        }
    }


}
