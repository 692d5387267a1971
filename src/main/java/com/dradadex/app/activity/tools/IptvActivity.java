/*
 * Loads a channel list and lets the user search it. initActivity styles the screen and, only when
 * no VPN is connected, shows a loading dialog and enqueues the request, passing the activity to
 * IptvCallback. parseM3U8Content turns playlist text into one map per channel in listmap, and
 * filter narrows that list into arrayList for the adapter. Helper classes reach the private fields
 * through the static accessors, and iptvAdapter stays null until it is set that way.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.sidesheet.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.SearchTextWatcher;
import com.dradadex.xk.adapter.IptvAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityIptvBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

    private IptvAdapter iptvAdapter;
    /**
     * Holds the latest filter result; it is replaced on every filter call, even when no refresh
     * follows.
     */
    private ArrayList<HashMap<String,Object>> arrayList;
    private HashMap<String,Object> map = new HashMap<>();
    private HashMap<String,Object> map1 = new HashMap<>();
    /**
     * Holds all parsed channels. Parsing only appends, so parsing twice duplicates entries.
     */
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    /**
     * filter runs only while this list has the same size as listmap.
     */
    private ArrayList<String> list = new ArrayList<>();

    private void getIptv(){
        AppHelper.createParser(stringDecrypt("", 0x6f),null,null).enqueue(new IptvCallback(this));
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    public static String stringDecrypt(String code,int keys){
        try {
            int code_length = code.length() / 2;
            char[] codes = code.toCharArray();
            byte[] intCodes = new byte[code_length];
            for (int i = 0; i < code_length; i++) {
                intCodes[i] = (byte) (("".indexOf(codes[i * 2]) << 4) | "".indexOf(codes[i * 2 + 1]));
            }
            keys = (byte) (keys ^ 70);
            intCodes[0] = (byte) (intCodes[0] ^ 47);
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
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0x6f));
        binding.ctl.setSubtitle(stringDecrypt("", 0x6f));
        binding.toolbar.setNavigationOnClickListener(new KindClickListener(17,this));
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        // With a VPN up nothing is requested, so listmap stays empty and filter finds nothing.
        if (!AppUtils.isVpnConnected()){
            AppUtils.showLoadingDialog(this);
            getIptv();
        }
        binding.textInputEditText.addTextChangedListener(new SearchTextWatcher(this,4));

    }

    /**
     * Each regex match must supply group 1 as the channel name and group 2 as its address. A fresh
     * local map per match keeps the entries separate; it shadows the field map. Text that does not
     * match is skipped.
     */
    private void parseM3U8Content(String m3u8Content) {
        Pattern pattern = Pattern.compile(stringDecrypt("", 0x6f));
        Matcher matcher = pattern.matcher(m3u8Content);
        while (matcher.find()) {
            HashMap<String,Object> map = new HashMap<>();
            String channelName = matcher.group(1);
            String channelUrl = matcher.group(2);
            map.put(stringDecrypt("", 0x6f),channelName);
            map.put(stringDecrypt("", 0x6f),channelUrl);
            listmap.add(map);
        }
    }

    /**
     * Matching is a case-insensitive substring test on one field of each channel map. For example,
     * text "PORT" matches a name "Sports 1", and empty text matches every channel. Order follows
     * listmap.
     */
    public void filter(String text) {
        arrayList = new ArrayList<>();
        // If the adapter is missing or the sizes differ, arrayList is still reset to empty but the
        // adapter is not refreshed.
        if (iptvAdapter != null && listmap.size() == list.size()){
            for (int i = 0; i < listmap.size(); i++) {
                if (String.valueOf(listmap.get(i).get(stringDecrypt("", 0x6f))).toLowerCase().contains(text.toLowerCase())) {
                    arrayList.add(listmap.get(i));
                }
            }
            iptvAdapter.refreshData(arrayList);
        }
    }

    public static HashMap getMap(IptvActivity activity) {
        return activity.map;
    }

    public static void setMap(IptvActivity activity, HashMap map) {
        activity.map = map;
    }

    public static ArrayList getList(IptvActivity activity) {
        return activity.list;
    }

    public static void setList(IptvActivity activity, ArrayList list) {
        activity.list = list;
    }

    public static ArrayList getListmap(IptvActivity activity) {
        return activity.listmap;
    }

    public static void setArrayList(IptvActivity activity, ArrayList arrayList) {
        activity.arrayList = arrayList;
    }

    public static IptvAdapter getIptvAdapter(IptvActivity activity) {
        return activity.iptvAdapter;
    }

    public static void setIptvAdapter(IptvActivity activity, IptvAdapter iptvAdapter) {
        activity.iptvAdapter = iptvAdapter;
    }
}
