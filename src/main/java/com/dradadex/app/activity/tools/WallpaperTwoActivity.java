/*
 * Loads one category of wallpapers page by page. initActivity styles the system bars, takes the
 * title from an intent extra and, unless AppUtils.isVpnConnected reports true, shows the loading
 * dialog and queues the first request. Every request builds its address with pageUrl from the
 * shared offset ye, and loadMore moves that offset forward before it builds the address. The
 * static accessors let other classes read and replace map, listmap and morelistmap.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWallpaperTwoBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The wallpapers of one category, opened from WallpaperOneActivity with the category's two
 * extras. WallpaperTwoCallback shows the first page, loading more appends the next pages
 * (WallpaperTwoCallback2), and a tapped wallpaper is downloaded (CallbackRouter route 18).
 * <p>
 * The program hides this screen's address; it is blank here, as the hidden strings of the other
 * screens are at run time.
 */
public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {

    private static final String API = "";
    private static final String PAGE = "";
    /**
     * The step ye takes on each load-more, so the offsets requested run 0, 30, 60 and so on.
     */
    private static final int PAGE_SIZE = 30;

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * The offset of the last page requested. It starts at 0 and only grows, by PAGE_SIZE each time
     * loadMore sends a request.
     */
    private int ye = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // Dark status-bar text and dark navigation icons are used for every uiMode value except
        // exactly 33. The whole uiMode field is compared, not a masked part of it.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(WallpaperOneCallback.decodeHex("3d07")));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(4, this));
        // Up to 9999 off-screen item views are kept without recycling, so rows scrolled away and
        // back are not bound again.
        binding.rv.setItemViewCacheSize(9999);
        // When the check reports true, neither the loading dialog nor the first request happens,
        // and the list stays empty.
        if (!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(context);
            // The first request uses ye as it stands, which is 0 on a fresh start.
            AppHelper.createParser(pageUrl(), null, null).enqueue(new WallpaperTwoCallback(this));
        }
        // This listener is registered even when the first request was skipped, so a load-more can
        // still run the check again.
        binding.srl.setOnLoadMoreListener(new CallbackRouter(17, this));
    }

    private String pageUrl() {
        // Joins API, the category extra, PAGE and the offset in that order. With ye at 60, for
        // example, the address ends with the extra's value, then PAGE, then 60.
        return API + getIntent().getStringExtra(WallpaperOneCallback.decodeHex("361c")) + PAGE + ye;
    }

    private void loadMore(RefreshLayout refreshLayout) {
        if (!AppUtils.isVpnConnected()) {
            // The offset advances before pageUrl reads it, so the first load-more asks for offset
            // 30, not 0 again.
            ye = ye + PAGE_SIZE;
            AppHelper.createParser(pageUrl(), null, null).enqueue(new WallpaperTwoCallback2(this));
        } else {
            // Ends the load-more spinner as failed so that another pull is accepted. ye is left
            // unchanged.
            refreshLayout.finishLoadMore(false);
        }
    }

    public static void onOpenClick(WallpaperTwoActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Runs loadMore with the layout whose spinner loadMore must finish. No wallpaper is touched
     * here.
     */
    public static void onWallpaperClick(WallpaperTwoActivity activity, RefreshLayout refreshLayout) {
        activity.loadMore(refreshLayout);
    }

    public static HashMap getMap(WallpaperTwoActivity activity) {
        return activity.map;
    }

    public static void setMap(WallpaperTwoActivity activity, HashMap map) {
        activity.map = map;
    }

    public static ArrayList getListmap(WallpaperTwoActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(WallpaperTwoActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    /**
     * Returns the same list as getListmap.
     */
    public static ArrayList getItems(WallpaperTwoActivity activity) {
        return activity.listmap;
    }

    public static ArrayList getNewItems(WallpaperTwoActivity activity) {
        return activity.morelistmap;
    }

    public static void setNewItems(WallpaperTwoActivity activity, ArrayList morelistmap) {
        activity.morelistmap = morelistmap;
    }
}
