/*
 * Shows a hot-search list screen. initActivity styles the bars and toolbar, wires the refresh and
 * tab listeners, and then calls autoRefresh so the first load starts at once. Each refresh
 * requests the url entry at position and passes the activity to HotSearchCallback. setPosition
 * changes which entry the next refresh uses, and the map and listmap fields are shared with helper
 * classes through the static accessors.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.sidesheet.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityHotSearchBinding;
import com.dradadex.app.utils.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.core.view.inputmethod.SharedListener;

import java.util.ArrayList;
import java.util.HashMap;

public class HotSearchActivity extends BaseActivity<ActivityHotSearchBinding> {

    /**
     * Six request addresses, one per index. Any position set from outside must stay within 0 to 5,
     * or refreshData fails on the array lookup.
     */
    private String[] url = {stringDecrypt("", 0x56),
            stringDecrypt("", 0x56),
            stringDecrypt("", 0x56),
            stringDecrypt("", 0x56),
            stringDecrypt("", 0x56),
            stringDecrypt("", 0x56)};

    private int position = 0;
    private HashMap<String,Object> map = new HashMap<>();
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * The RefreshLayout argument is unused; the method works on binding.srl instead. With a VPN
     * up, no request is sent and finishRefresh(false) ends the refresh as failed. Otherwise the
     * request runs asynchronously and HotSearchCallback receives this activity to act on the
     * result.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        if (!AppUtils.isVpnConnected()) {
            AppHelper.createParser(url[position],null,null).enqueue(new HotSearchCallback(this));
        }else{
            binding.srl.finishRefresh(false);
        }
    }

    /**
     * Reads the input two characters at a time, using each character's index in a lookup string as
     * the high and low four bits of one byte. The first byte is XORed with a fixed constant. Each
     * later byte is XORed with the adjusted key and the already-transformed previous byte, so the
     * bytes must be processed in order. Any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String code,int keys){
        try {
            int code_length = code.length() / 2;
            char[] codes = code.toCharArray();
            byte[] intCodes = new byte[code_length];
            for (int i = 0; i < code_length; i++) {
                intCodes[i] = (byte) (("".indexOf(codes[i * 2]) << 4) | "".indexOf(codes[i * 2 + 1]));
            }
            keys = (byte) (keys ^ 67);
            intCodes[0] = (byte) (intCodes[0] ^ 34);
            for (int i = 1; i < code_length; i++){
                intCodes[i] =(byte)(intCodes[i] ^ keys ^ intCodes[i-1]);
            }
            return new String(intCodes, "");
        }catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        final ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(binding.toolbar);
        mImmersionBar.statusBarColor(android.R.color.transparent);
        mImmersionBar.navigationBarColor(R.color.md_theme_background);
        // Dark fonts and icons are used unless uiMode is exactly 33, which is the normal UI type
        // with night mode on. Any other combined uiMode value counts as not night.
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        // init() applies the settings queued by the calls above, so it must come after them.
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0x56));
        binding.ctl.setSubtitle(stringDecrypt("", 0x56));
        binding.toolbar.setNavigationOnClickListener(new KindClickListener(16,this));
        binding.srl.setOnRefreshListener(new SharedListener(16,this));
        // autoRefresh fires the refresh listener set just above, so the listener has to be in
        // place before this call.
        binding.srl.autoRefresh();
        binding.tabs.addOnTabSelectedListener(new HotSearchTabSelectListener(this,0));
    }

    /**
     * These static accessors let classes that hold the activity instance read and replace its
     * private fields.
     */
    public static HashMap getMap(HotSearchActivity activity) {
        return activity.map;
    }

    public static void setMap(HotSearchActivity activity, HashMap map) {
        activity.map = map;
    }

    public static ArrayList getListmap(HotSearchActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(HotSearchActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    /**
     * Only stores the index; nothing is fetched until the next refreshData call.
     */
    public static void setPosition(HotSearchActivity activity, int position) {
        activity.position = position;
    }

    public static void refreshData(HotSearchActivity activity, RefreshLayout refreshLayout) {
        activity.refreshData(refreshLayout);
    }
}
