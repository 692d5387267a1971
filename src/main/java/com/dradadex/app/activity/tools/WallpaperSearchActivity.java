/*
 * Runs a paged wallpaper search for a keyword. The keyword and ye fields hold the current search,
 * and pageUrl joins API, the keyword, PAGE and ye into each request address. search stores the
 * typed keyword, resets ye to 0 and asks for the first page. Load-more on srl, wired through a
 * CallbackRouter made with 15, reaches loadMore, which moves ye on by PAGE_SIZE and asks for the
 * next page of the same keyword. The lists are reached only through the static accessors below.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWallpaperSearchBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import dialogs.PermissionDialogs;

/**
 * Searches wallpapers by the typed word: WallpaperSearchLoadCallback shows the first page,
 * loading more appends the next pages (WallpaperSearchCallback), and a tapped wallpaper is
 * downloaded (CallbackRouter route 16).
 * <p>
 * The program hides this screen's address and messages; they are blank here, as the hidden strings
 * of the other screens are at run time.
 */
public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {

    private static final String API = "";
    private static final String PAGE = "";
    /**
     * The step added to ye on each load-more: the first page is asked for at 0, then 30, then 60.
     */
    private static final int PAGE_SIZE = 30;

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * listmap1 and morelistmap are separate lists, each swapped whole by its own setter.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * The keyword is saved only when a search is sent, so editing the field afterwards does not
     * change what load-more asks for.
     */
    private String keyword = "";
    private int ye = 0;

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
        binding.toolbar.setNavigationOnClickListener(new WallpaperSearchClickListener(this, 0));
        binding.textInputLayout.setEndIconOnClickListener(new WallpaperSearchClickListener(this, 1));
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnLoadMoreListener(new CallbackRouter(15, this));
    }

    private String pageUrl() {
        // For keyword "cat" on the third page this gives API + "cat" + PAGE + "60".
        return API + keyword + PAGE + ye;
    }

    private void search(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            // An empty field shows an alert and stops, leaving keyword and ye as they were.
            PermissionDialogs.showAlertDialog(context, "").show();
            return;
        }
        if (!AppUtils.isVpnConnected()) {
            // keyword and ye change only when a request is actually sent; with a VPN connected the
            // search does nothing at all.
            keyword = String.valueOf(binding.textInputEditText.getText());
            ye = 0;
            AppUtils.showLoadingDialog(context);
            AppHelper.createParser(pageUrl(), null, null).enqueue(new WallpaperSearchLoadCallback(this));
        }
    }

    private void loadMore(RefreshLayout refreshLayout) {
        if (!AppUtils.isVpnConnected()) {
            // The offset moves on before the request, so the address built next asks for the
            // following page.
            ye = ye + PAGE_SIZE;
            AppHelper.createParser(pageUrl(), null, null).enqueue(new WallpaperSearchCallback(this));
        } else {
            // Ends the load-more state as failed so the footer does not keep spinning; ye stays as
            // it was in this case.
            refreshLayout.finishLoadMore(false);
        }
    }

    public static void handleBackClick(WallpaperSearchActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void handleSearchClick(WallpaperSearchActivity activity, View view) {
        activity.search(view);
    }

    /**
     * Runs loadMore with the given layout; this is how the load-more listener reaches the private
     * method.
     */
    public static void onWallpaperClick(WallpaperSearchActivity activity, RefreshLayout refreshLayout) {
        activity.loadMore(refreshLayout);
    }

    public static HashMap getMap(WallpaperSearchActivity activity) {
        return activity.map;
    }

    public static void setMap(WallpaperSearchActivity activity, HashMap map) {
        activity.map = map;
    }

    public static ArrayList getListmap1(WallpaperSearchActivity activity) {
        return activity.listmap1;
    }

    public static void setListmap1(WallpaperSearchActivity activity, ArrayList listmap1) {
        activity.listmap1 = listmap1;
    }

    /**
     * Returns the same list as getListmap1.
     */
    public static ArrayList getItems(WallpaperSearchActivity activity) {
        return activity.listmap1;
    }

    /**
     * Returns morelistmap, the list kept apart from listmap1 and replaced through setNewItems.
     */
    public static ArrayList getNewItems(WallpaperSearchActivity activity) {
        return activity.morelistmap;
    }

    public static void setNewItems(WallpaperSearchActivity activity, ArrayList morelistmap) {
        activity.morelistmap = morelistmap;
    }
}
