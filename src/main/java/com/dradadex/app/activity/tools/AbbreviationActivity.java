/*
 * Screen that sends the text from its input field as a network request and passes the reply to
 * AbbreviationCallback. initActivity styles the system bars, sets the collapsing toolbar texts and
 * attaches AbbreviationClickListener instances tagged 0 and 1 to the toolbar navigation and to the
 * input's end icon. The map and listmap fields hold the state that the static accessors expose to
 * those helper classes, and setMap lets them replace the map.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityAbbreviationBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import dialog.MessageDialog;

public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();


    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSubmitClick(View view) {
        // Empty input shows a message dialog and returns before any network work.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.createDialog(context, stringDecrypt("", 39)).show();
            return;
        }
        // The request is built only when isVpnConnected reports false; with a VPN connected the
        // click has no visible effect.
        if (!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(context);
            NetworkApi.HttpRequest request = Networks.RequestFactory.createRequest();
            request.type = (stringDecrypt("", 39));
            request.addParameter(stringDecrypt("", 39), String.valueOf(binding.textInputEditText.getText()));
            request.execute().enqueue(new AbbreviationCallback(this));
        }
    }

    // Decodes a hex-encoded string with a chained XOR key.
    public static String stringDecrypt(String str, int i) {
        try {
            // Two input characters make one byte, so an odd trailing character is ignored.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                int i4 = i3 * 2;
                bArr[i3] = (byte) (("".indexOf(charArray[i4]) << 4) | "".indexOf(charArray[i4 + 1]));
            }
            // With i = 39 the key byte is 39 ^ 84 = 115, while the first byte instead gets the
            // fixed mask 14.
            byte b = (byte) (i ^ 84);
            bArr[0] = (byte) (bArr[0] ^ 14);
            // Each byte is XORed with the already decoded byte before it and with the key, so
            // bytes must be processed from left to right.
            while (i2 < length - 1) {
                int i5 = i2 + 1;
                bArr[i5] = (byte) (bArr[i5] ^ (bArr[i2] ^ b));
                i2 = i5;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            // Any failure, such as an unknown charset or a bad index, is logged and an empty
            // string is returned.
            e.printStackTrace();
            return "";
        }
    }

    // Accessors used by the click listener and callback classes.
    public static ArrayList getListmap(AbbreviationActivity activity) {
        return activity.listmap;
    }

    public static void dispatchSubmitClick(AbbreviationActivity activity, View view) {
        activity.onSubmitClick(view);
    }

    public static HashMap getMap(AbbreviationActivity activity) {
        return activity.map;
    }

    public static void dispatchBackClick(AbbreviationActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void setMap(AbbreviationActivity activity, HashMap map) {
        activity.map = map;
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.titleBar(binding.toolbar);
        with.statusBarColor(android.R.color.transparent);
        with.navigationBarColor(R.color.md_theme_background);
        // Only a uiMode of exactly 0x21 (UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL) gets light bar
        // content; every other value gets dark text and icons.
        with.statusBarDarkFont((getResources().getConfiguration().uiMode != 0x21), 0.2f);
        with.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 0x21), 0.2f);
        with.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 39));
        binding.ctl.setSubtitle(stringDecrypt("", 39));
        binding.toolbar.setNavigationOnClickListener(new AbbreviationClickListener(this, 0));

        // Up to 9999 off-screen item views can be reused without rebinding.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(new AbbreviationClickListener(this, 1));
    }

}
