/*
 * Loads the wallpaper categories once, when the screen opens. Unless a VPN is connected,
 * initActivity shows the loading dialog and sends a single request to API, handing the answer to a
 * WallpaperOneCallback bound to this activity. The map and listmap fields are reached only through
 * the static getters and setters, which swap whole references. The toolbar's back arrow goes
 * through a ClickDispatcher made with 3, and the static onBackClick forwards to the private one,
 * which calls onBackPressed.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The wallpaper categories: WallpaperOneCallback lists them, and a tapped category opens
 * WallpaperTwoActivity (CallbackRouter route 14).
 * <p>
 * The program hides this screen's address; it is blank here, as the hidden strings of the other
 * screens are at run time.
 */
public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    private static final String API = "";

    /**
     * Both start empty and are replaced whole by setWallpaperMap and setWallpaperList. The getters
     * hand out the live objects, so changes made by their holder show up here.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(3, this));
        binding.rv.setItemViewCacheSize(999);
        // With a VPN connected nothing is requested and no message is shown, so the list stays
        // empty for the life of this screen.
        if (!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(context);
            AppHelper.createParser(API, null, null).enqueue(new WallpaperOneCallback(this));
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public static void onBackClick(WallpaperOneActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static HashMap getWallpaperMap(WallpaperOneActivity activity) {
        return activity.map;
    }

    /**
     * The caller's map is kept by reference; the raw type lets any map through unchecked.
     */
    public static void setWallpaperMap(WallpaperOneActivity activity, HashMap map) {
        activity.map = map;
    }

    public static ArrayList getWallpaperList(WallpaperOneActivity activity) {
        return activity.listmap;
    }

    /**
     * The caller's list is kept by reference, not copied.
     */
    public static void setWallpaperList(WallpaperOneActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }
}
