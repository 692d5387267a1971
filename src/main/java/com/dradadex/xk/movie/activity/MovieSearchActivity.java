/*
 * initActivity builds one MovieSearchFragment per entry of StartActivity.movies_api and gives each
 * the entry's address and the start keyword as arguments. It puts the fragments in a pager whose
 * tabs take titles from the same index. A later search pushes the new keyword into every fragment
 * that already has its views. The static onClick and onResultClick take the activity as an
 * argument, so listener objects outside the class can call back into it.
 */
package com.dradadex.xk.movie.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.StartActivity;
import com.dradadex.app.activity.tools.ClickDispatcher;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMovieSearchBinding;
import com.dradadex.xk.movie.fragment.MovieSearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Searches films in every film service of StartActivity.movies_api, one tab (MovieSearchFragment)
 * per service, for the word it is opened with or the word typed in its search field.
 * <p>
 * The program hides the extra's and the entries' keys; they are blank here, as the hidden strings
 * of the other screens are at run time.
 */
public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {

    /**
     * One key serves both as the intent extra and as the fragment argument, so MovieSearchFragment
     * must read its arguments under these same keys.
     */
    private static final String KEYWORD = "";
    private static final String NAME = "";
    private static final String URL = "";

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are requested whenever uiMode is anything
        // other than 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(11, this));
        String keyword = getIntent().getStringExtra(KEYWORD);
        binding.textInputEditText.setText(keyword);
        // fragments and titles grow together, so position i of the pager and tab i refer to the
        // same service. For example, two services give two tabs, titled by their NAME values in
        // list order.
        for (HashMap<String, Object> api : StartActivity.movies_api) {
            Bundle args = new Bundle();
            args.putString(URL, String.valueOf(api.get(URL)));
            args.putString(KEYWORD, keyword);
            Fragment fragment = new MovieSearchFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(String.valueOf(api.get(NAME)));
        }
        // ViewPager2 rejects an offscreen limit of 0, so max keeps it at 1 when there are no
        // services. Otherwise every tab stays loaded and can be refreshed by search.
        binding.viewpager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position))).attach();
        binding.textInputLayout.setEndIconOnClickListener(view -> search(String.valueOf(binding.textInputEditText.getText())));
    }

    private void search(String keyword) {
        // An empty field does nothing, leaving the current results in place.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        for (Fragment fragment : fragments) {
            // A tab whose view has not been created yet has a null binding and is skipped, so only
            // tabs with views are refreshed.
            if (((MovieSearchFragment) fragment).binding != null) {
                ((MovieSearchFragment) fragment).refresh(keyword);
            }
        }
    }

    public static void onClick(MovieSearchActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Searches again for the tapped film's name. */
    public static void onResultClick(MovieSearchActivity activity, View view, HashMap item, int position) {
        // Puts the tapped result's name into the field, then searches every tab for it.
        String name = String.valueOf(item.get(NAME));
        activity.binding.textInputEditText.setText(name);
        activity.search(name);
    }
}
