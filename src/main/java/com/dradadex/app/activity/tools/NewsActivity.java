/*
 * Sets up the transparent bars and the text/picture toggle, then requests the day's news unless a
 * VPN connection is reported. If there is no request, no loading dialog is shown and the views
 * keep their layout contents. ResultHandler gets this screen and reaches map through the static
 * accessors.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityNewsBinding;

import java.util.HashMap;

/**
 * The day's news in brief: ResultHandler (kind 4) fills the date, the news lines and the saying,
 * and loads the day's two pictures. The toggle shows either the text (b1) or the news picture (b2).
 * <p>
 * The program hides this screen's address; it is blank here, as the hidden strings of the other
 * screens are at run time.
 */
public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

    private static final String API = "";

    private HashMap<String, Object> map = new HashMap<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The listener is added before check, so the first check already runs showPart and sets
        // which part is visible.
        binding.toggle.addOnButtonCheckedListener(new ToggleCheckListener(this, 1));
        binding.toggle.check(R.id.b1);
        // With a VPN connected, nothing is requested.
        if (!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(context);
            AppHelper.createParser(API, null, null).enqueue(new ResultHandler(4, this));
        }
    }

    private void showPart(int checkedId, boolean isChecked) {
        // A toggle group reports the button being unchecked as well as the one being checked. Only
        // the checked call acts, so the change is applied once.
        if (!isChecked) {
            return;
        }
        boolean text = checkedId == R.id.b1;
        // The visibility changes that follow are animated.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.name.setVisibility(text ? View.VISIBLE : View.GONE);
        binding.date.setVisibility(text ? View.VISIBLE : View.GONE);
        binding.news.setVisibility(text ? View.VISIBLE : View.GONE);
        binding.weiyu.setVisibility(text ? View.VISIBLE : View.GONE);
        binding.image.setVisibility(text ? View.GONE : View.VISIBLE);
    }

    public static void onToggleChecked(NewsActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        activity.showPart(checkedId, isChecked);
    }

    public static HashMap getMap(NewsActivity activity) {
        return activity.map;
    }

    public static void setMap(NewsActivity activity, HashMap map) {
        // The map is stored as given, including null, so getMap may return null.
        activity.map = map;
    }
}
