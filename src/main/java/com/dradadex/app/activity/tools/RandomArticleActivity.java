/*
 * Fetches one random article as soon as the screen opens; there is no input and no later request.
 * After the bars and the back arrow are set up, initActivity shows the loading dialog and enqueues
 * a single request to API. The answer goes to a ResultHandler made with kind 7 and this activity.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRandomArticleBinding;

/**
 * Shows a random article: ResultHandler (kind 7) reads its title, author and text from the page.
 * <p>
 * The program hides this screen's address; it is blank here, as the hidden strings of the other
 * screens are at run time.
 */
public class RandomArticleActivity extends BaseActivity<ActivityRandomArticleBinding> {

    private static final String API = "";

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
        // With a VPN connected no request is made, so the screen stays empty and no message
        // appears; reopening the screen is the only way to try again.
        if (!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(context);
            AppHelper.createParser(API, null, null).enqueue(new ResultHandler(7, this));
        }
    }
}
