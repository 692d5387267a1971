/*
 * Shows a tabbed screen in which each tab holds an AppListFragment built from one entry of
 * StartActivity.lanzou, under a header filled from StartActivity.config. onInitView fills the
 * header, sets the click handlers and sends initTabs to a single-thread executor. initTabs
 * rebuilds mFragments and titles off the main thread, then posts a TwoFragmentRunnable back to the
 * UI thread. setupViewPager and setTabTitle read those two lists, so they must run after initTabs
 * has filled them. Badge counts arrive through onBadgeUpdate, and the static isLinear layout flag
 * is shared with every AppListFragment.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dradadex.sdlypro.R;
import com.dradadex.app.DownActivity;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.StartActivity;
import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.application.Application;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentTwoBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Implementing BadgeUpdateListener lets badge counts raised elsewhere reach onBadgeUpdate, which
 * shows or removes the badge on a tab.
 */
public class TwoFragment extends BaseFragment<FragmentTwoBinding> implements BadgeEvents.BadgeUpdateListener {


    /**
     * Static, so every instance shares it; it is loaded from preferences in onInitView, flipped by
     * the layout toggle and handed to each AppListFragment when it is created.
     */
    public static boolean isLinear = false;

    /**
     * Filled by initTabs on a background thread and handed to the adapter in setupViewPager; the
     * index of each fragment equals its tab position and its index in StartActivity.lanzou.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Parallel to mFragments: setTabTitle indexes it by tab position, so both lists must hold the
     * same number of entries.
     */
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;

    // Local decryption method
    public static String stringDecrypt(String c, int j) {
        // Reads c two characters at a time, looking each one up in the alphabet a for a high and a
        // low nibble, so an input of 2n characters yields n bytes and an odd last character is
        // ignored.
        String a = "";
        try {
            byte[] ab = new byte[c.length() / 2];
            for (int i = 0; i < ab.length; i++) {
                ab[i] = (byte) ((a.indexOf(c.charAt(i * 2)) << 4) | a.indexOf(c.charAt(i * 2 + 1)));
            }
            // The key is j XOR 0x2c; for j = 41 (0x29) that gives 0x05.
            final byte key = (byte) (j ^ 0x2c);
            // The first byte is XORed only with a constant; each later byte is XORed with the
            // previous decoded byte and the key, so decoding has to run from left to right.
            byte prev = (byte) (ab[0] ^ 0x2f);
            ab[0] = prev;
            for (int i = 1; i < ab.length; i++) {
                byte current = ab[i];
                byte decrypted = (byte) (current ^ prev ^ key);
                ab[i] = decrypted;
                prev = decrypted;
            }
            return new String(ab, a);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception during decoding is printed, and the method falls back to an empty string.
        return "";
    }

    /**
     * Initialize tab configuration (asynchronously)
     * Runs on a background executor started in onInitView
     */
    private void initTabs(FragmentTwoBinding binding) {
        // Clearing first stops a repeated initTabs call from appending a second set of tabs.
        mFragments.clear();
        titles.clear();
        for (int i = 0; i < StartActivity.lanzou.size(); i++) {
            // All three lookups use the same decoded key; String.valueOf turns a missing value
            // into "null", while the path is that same value serialized by Gson, so a string value
            // arrives as quoted JSON.
            final String name = String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("", 41)));
            String path = new Gson().toJson(StartActivity.lanzou.get(i).get(stringDecrypt("", 41)));
            // i is passed as the fragment's tab position, alongside the shared isLinear value as
            // it stands at creation time.
            mFragments.add(AppListFragment.newInstance(name, i, isLinear, path));
            titles.add(String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("", 41))));
        }

        // Switch back to main thread to update UI (pass the current binding)
        context.runOnUiThread(new TwoFragmentRunnable(this, binding, 0));
    }

    /**
     * Set ViewPager2 and TabLayout
     */
    private void setupViewPager(FragmentTwoBinding binding) {
        // Initialize adapter
        mAdapter = new ViewPager2Adapter(this, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // Keeping every page alive lets clearBadgeAndMarkViewed and the layout toggle reach each
        // AppListFragment through the child fragment manager; Math.max keeps the limit at 1 when
        // there are no tabs, because ViewPager2 rejects a limit of 0.
        binding.viewpager.setOffscreenPageLimit(Math.max(mFragments.size(), 1));

        // Attach the tabs to the pager
        new com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.viewpager, new CallbackRouter(29, this)).attach();

        // Listen for page changes
        binding.viewpager.registerOnPageChangeCallback(new TwoPageChangeListener(this));

        // Clear the badge of the current tab once the tabs are laid out
        binding.tabs.post(new TwoFragmentRunnable(this, binding, 1));
    }

    /**
     * Bind Tab title
     */
    private void setTabTitle(TabLayout.Tab tab, int position) {
        // The position is valid for titles because the tabs come from the same adapter that was
        // built from mFragments.
        tab.setText(titles.get(position));
    }

    /**
     * Left empty because the tabs are loaded in onInitView.
     */
    @Override
    public void lazyLoad() {}

    /**
     * Update the badge of the given Tab
     */
    @Override
    public void onBadgeUpdate(int tabPosition, int count) {
        Log.d(stringDecrypt("", 41),
                stringDecrypt("", 41) + tabPosition + stringDecrypt("", 41) + count);

        // Safety check
        if (binding == null || binding.tabs == null) {
            Log.w(stringDecrypt("", 41),
                    stringDecrypt("", 41));
            return;
        }

        // Must execute UI operations on main thread
        requireActivity().runOnUiThread(() -> {
            // getTabAt returns null for a position outside the current tabs, and that update is
            // then only logged.
            TabLayout.Tab tab = binding.tabs.getTabAt(tabPosition);
            Log.d(stringDecrypt("", 41),
                    stringDecrypt("", 41)
                            + tabPosition + stringDecrypt("", 41) + stringDecrypt(tab != null ? "" : "", 41));
            if (tab != null) {
                // A count of zero or below removes the badge instead of showing one.
                if (count > 0) {
                    // Display badge
                    BadgeDrawable badge = tab.getOrCreateBadge();
                    badge.setNumber(count);
                    // The limit counts the trailing "+", so 4 shows numbers up to 999, and 1234
                    // appears as "999+".
                    badge.setMaxCharacterCount(4);
                    badge.setVisible(true);
                    Log.d(stringDecrypt("", 41),
                            stringDecrypt("", 41)
                                    + tabPosition + stringDecrypt("", 41) + count);
                } else {
                    // Remove badge
                    tab.removeBadge();
                    Log.d(stringDecrypt("", 41),
                            stringDecrypt("", 41)
                                    + tabPosition);
                }
            }
        });
    }

    /**
     * Mark current Tab as viewed (remove red dot)
     */
    private void clearCurrentBadge(FragmentTwoBinding binding) {
        // The pager's current item and the tab index use the same numbering, so it can be passed
        // straight on.
        int currentPosition = binding.viewpager.getCurrentItem();
        clearBadgeAndMarkViewed(currentPosition);
    }

    /**
     * Clear the badge of the specified Tab and mark as viewed
     */
    private void clearBadgeAndMarkViewed(int position) {
        // ✅ Safety check
        if (binding == null || binding.tabs == null) return;

        TabLayout.Tab tab = binding.tabs.getTabAt(position);
        if (tab != null) {
            tab.removeBadge();
            Log.d(stringDecrypt("", 41),
                    stringDecrypt("", 41) + position + stringDecrypt("", 41));
        }

        // ✅ Find Fragment and mark as viewed
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof AppListFragment && fragment.isAdded()) {
                AppListFragment appFragment = (AppListFragment) fragment;
                if (appFragment.getArguments() != null &&
                        appFragment.getArguments().getInt(stringDecrypt("", 41)) == position) {
                    appFragment.markAsViewed();
                    break;
                }
            }
        }
    }

    private void openDownloads(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }

    private void openSearch(View view) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    @Override
    public void onInitView(Bundle view, FragmentTwoBinding binding, FragmentActivity activity) {
        // Initialize layout mode (from preferences)
        isLinear = Application.preferences.getBoolean(stringDecrypt("", 41), false);

        // String.valueOf shows "null" when the config has no value for the key.
        binding.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 41))));
        binding.subtitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 41))));

        // Set corner radius
        AppUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        // Asynchronous initialization of Tab data (avoid blocking UI)
        Executors.newSingleThreadExecutor().execute(new TwoFragmentRunnable(this, binding, 2));

        // Set click events
        binding.iconCard.setOnClickListener(new TwoFragmentClickListener(this, 0));
        binding.searchCard.setOnClickListener(new TwoFragmentClickListener(this, 1));

        // Layout mode switching
        binding.layoutType.setOnClickListener(v -> {
            // The static flag is changed first, so the icon, the stored preference and the
            // fragment updates below all see the new mode.
            isLinear = !isLinear;
            int iconRes = isLinear ? R.drawable.icon_list : R.drawable.icon_grid;
            binding.layout.setImageDrawable(AppCompatResources.getDrawable(requireContext(), iconRes));
            // apply() writes the preference asynchronously under the same key that onInitView
            // reads at start-up.
            Application.preferences.edit().putBoolean(stringDecrypt("", 41), isLinear).apply();

            // Update state of all Fragments
            if (mAdapter != null) {
                // While mAdapter is still null the tabs are not built yet, so the toggle only
                // saves the new mode.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof AppListFragment && fragment.isAdded()) {
                        AppListFragment appFragment = (AppListFragment) fragment;
                        appFragment.onLayoutTypeChanged(isLinear);
                    }
                }
            }
        });
    }

    // Entry points used by the helper runnable, listener and callback classes
    public static void callInitTabs(TwoFragment fragment, FragmentTwoBinding binding) {
        fragment.initTabs(binding);
    }

    public static void callClearCurrentBadge(TwoFragment fragment, FragmentTwoBinding binding) {
        fragment.clearCurrentBadge(binding);
    }

    public static void callSetTabTitle(TwoFragment fragment, TabLayout.Tab tab, int position) {
        fragment.setTabTitle(tab, position);
    }

    /**
     * Must run only after initTabs has filled mFragments, since the adapter and offscreen limit
     * are taken from that list.
     */
    public static void callSetupViewPager(TwoFragment fragment, FragmentTwoBinding binding) {
        fragment.setupViewPager(binding);
    }

    public static void callOpenSearch(TwoFragment fragment, View view) {
        fragment.openSearch(view);
    }

    public static void callOpenDownloads(TwoFragment fragment, View view) {
        fragment.openDownloads(view);
    }

    public static void callClearBadgeAndMarkViewed(TwoFragment fragment, int position) {
        fragment.clearBadgeAndMarkViewed(position);
    }
}
