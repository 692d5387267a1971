/*
 * Shows a picture list fed by two cards. When no VPN is connected, a card tap clears the list and
 * reads that card's service address from the shared atlas_api entries. It then hands the request
 * to a result handler, which fills the same list through getAdapter.
 */
package com.dradadex.app;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.adapter.HcWallAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityAtlasBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picture sets: each of the two cards asks its service (StartActivity.atlas_api, one entry per
 * card) for a set; AtlasResultHandler fetches the set's pictures, which come into the list one by
 * one (ExportImageRunnable adds them through getAdapter).
 * <p>
 * The program hides the entries' key; it is blank here, as the hidden strings of the other screens
 * are at run time.
 */
public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {

    private static final String URL = "";

    /**
     * The adapter holds this same list object, so the list is cleared in place rather than
     * replaced.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private HcWallAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.appBarLayout);
        // The whole uiMode is compared with 33, so any other value selects dark status-bar text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        binding.back.setOnClickListener(view -> onBackPressed());
        adapter = new HcWallAdapter(listmap);
        binding.rv.setAdapter(adapter);
        binding.cardOne.setOnClickListener(view -> load(0));
        binding.cardTwo.setOnClickListener(view -> load(1));
    }

    private void load(int kind) {
        if (!AppUtils.isVpnConnected()) {
            // The size is read before clear so the removal notice covers every old row: 12 rows
            // give notifyItemRangeRemoved(0, 12).
            int count = listmap.size();
            listmap.clear();
            adapter.notifyItemRangeRemoved(0, count);
            // kind must be below atlas_api's size or get throws; a missing key becomes the text
            // "null".
            String api = String.valueOf(StartActivity.atlas_api.get(kind).get(URL));
            AppHelper.createParser(api, null, null).enqueue(new AtlasResultHandler(this, kind));
        }
    }

    public static HcWallAdapter getAdapter(AtlasActivity activity) {
        return activity.adapter;
    }
}
