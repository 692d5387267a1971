/*
 * Runs a dictionary search screen. initActivity styles the bars and toolbar, creates the
 * MediaPlayer and wires the back and search buttons. A search click checks the input, then builds
 * a request from a prefix plus the typed text and dispatches it with a ResultHandler bound to this
 * activity. The static accessors at the end let code given an instance read or replace the private
 * map, listmap and mediaPlayer fields.
 */
package com.dradadex.app.activity.tools;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityDictionaryBinding;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import dialogs.PermissionDialogs;

import java.util.ArrayList;
import java.util.HashMap;

public class DictionaryActivity extends BaseActivity<ActivityDictionaryBinding> {

    private MediaPlayer mediaPlayer;

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // uiMode is compared as a whole with 0x21, which is UI_MODE_TYPE_NORMAL (1) plus 0x20. Any
        // other value picks dark status-bar text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != Configuration.UI_MODE_TYPE_NORMAL + 0x20, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != Configuration.UI_MODE_TYPE_NORMAL + 0x20, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 123));
        binding.ctl.setSubtitle(stringDecrypt("", 123));
        // 返回click
        binding.toolbar.setNavigationOnClickListener(view -> performBack(view));
        mediaPlayer = new MediaPlayer();
        // Keeps up to 9999 off-screen rows cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        // 搜索click
        binding.textInputLayout.setEndIconOnClickListener(view -> performSearch(view));
    }


    private void performSearch(View _view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            PermissionDialogs.showAlertDialog(context, stringDecrypt("", 123)).show();
        } else {
            // When a VPN is reported connected, the search does nothing: no dialog and no request.
            if (!AppUtils.isVpnConnected()) {
                AppUtils.showLoadingDialog(context);
                // Shows the loading dialog before dispatching. The handler receives code 0 and
                // this activity.
                AppHelper.createParser(stringDecrypt("", 123) + binding.textInputEditText.getText(), null, null)
                        .dispatchEvent(new ResultHandler(0, this));
            }
        }
    }

    /**
     * @param param  要解密的数据
     * @param number 密匙
     * @return 返回解密后的数据
     */
    public static String stringDecrypt(String param, int number) {
        try {
            String allkey = "";
            byte[] bys = new byte[param.length() / 2];
            char[] chars = param.toCharArray();
            for (int index = 0; index < bys.length; index++) {
                // Each output byte comes from two input characters. The index of the first in
                // allkey becomes the high nibble and the second the low nibble. An odd trailing
                // character is ignored.
                bys[index] = (byte) (allkey.indexOf(chars[index * 2]) << 4 | allkey.indexOf(chars[index * 2 + 1]));
            }
            // For example, number 123 (0x7B) gives sign 0x7B ^ 0x63 = 0x18.
            byte sign = (byte) (number ^  0x63);
            byte lastByte = (byte) (bys[0] ^  0x3a);
            bys[0] = lastByte;
            // 遍历其余的字节
            for (int i = 1; i < bys.length; i++) {
                // Each byte is XORed with the previous decoded byte and with sign, so bytes must
                // be processed in order.
                byte nextByte = (byte) (lastByte ^ bys[i] ^ sign);
                bys[i] = nextByte;
                lastByte = nextByte;
            }
            return new String(bys, "");
        } catch (Exception e) {
            // Any exception is logged, and an empty string is returned instead of propagating the
            // error.
            e.printStackTrace();
            return "";
        }
    }

    private void performBack(View _view) {
        onBackPressed();
    }

    public static MediaPlayer getMediaPlayer(DictionaryActivity activity) {
        return activity.mediaPlayer;
    }

    public static HashMap getMap(DictionaryActivity activity) {
        return activity.map;
    }

    public static void handleSearchClick(DictionaryActivity activity, View view) {
        activity.performSearch(view);
    }

    /**
     * Stores the caller's map reference itself, not a copy.
     */
    public static void setMap(DictionaryActivity activity, HashMap hashMap) {
        activity.map = hashMap;
    }

    public static ArrayList getListmap(DictionaryActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(DictionaryActivity activity, ArrayList arrayList) {
        activity.listmap = arrayList;
    }

    public static void handleBackClick(DictionaryActivity activity, View view) {
        activity.performBack(view);
    }
}
