/*
 * Hosts the library tab on its own after seeding a configuration with two categories, then finds
 * each category's list page among the tab's child fragments by position. List replies are fed
 * straight into AppListLoadCallback as Gson-built JSON, so rows reach the adapter without any
 * request. The tests share static state: TwoFragment.isLinear and Application.preferences carry
 * the grid or list choice from one host to the next, and StartActivity.lanzou holds the
 * categories.
 */
package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradadex.TestSupport;
import com.dradadex.app.DownActivity;
import com.dradadex.app.MainActivityTest;
import com.dradadex.app.StartActivity;
import com.dradadex.app.utils.AppUpdateTracker;
import com.dradadex.xk.application.Application;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwoFragmentTest {

    /** The library tab, hosted on its own: the main screen cannot be laid out (see MainActivityTest). */
    private static TwoFragment openLibrary() {
        // The two names after "1" come back as the tab titles in the same order, which is why the
        // opened tab waits for exactly two tabs.
        MainActivityTest.seed("1", "Games", "Tools");
        TwoFragment f = MainActivityTest.host(new TwoFragment(), true);
        TestSupport.await(() -> f.binding.tabs.getTabCount() == 2);
        return f;
    }

    private static AppListFragment category(TwoFragment f, int position) {
        // The pager adds the category pages after the tabs, so the lookup waits for both; every
        // child is cast to AppListFragment, and a position with no page ends in an AssertionError.
        TestSupport.await(() -> f.getChildFragmentManager().getFragments().size() == 2);
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (AppListFragment.getPosition((AppListFragment) c) == position) {
                return (AppListFragment) c;
            }
        }
        throw new AssertionError();
    }

    /** An app-library row whose status carries the "new" marker. */
    static HashMap<String, Object> row(String id, boolean fresh) {
        HashMap<String, Object> row = new HashMap<>();
        // Keys and the marker go through the tracker's own decoder, so the row holds exactly what
        // the tracker and the adapter read.
        row.put(AppUpdateTracker.decode("344a"), id);
        // A fresh row's status is "v2 " followed by the decoded marker, and any other row's status
        // is plain "v1".
        row.put(AppUpdateTracker.decode("295a434f"), fresh ? "v2 " + AppUpdateTracker.decode("b82a49283c4a") : "v1");
        return row;
    }

    /** Hands a category's list response, shaped as AppListLoadCallback reads it, to its handler. */
    static void deliver(AppListFragment list, List<HashMap<String, Object>> rows) {
        HashMap<String, Object> page = new HashMap<>();
        // The rows sit under the callback's own decoded key in a one-entry map, and the map is
        // serialised, so onSuccess parses it just as it would a network reply.
        page.put(AppListLoadCallback.decodeHex("48434f5e"), rows);
        new AppListLoadCallback(new AppListCallback2(list, list.binding, 0)).onSuccess(new Gson().toJson(page));
    }

    @Test
    public void oneTabPerCategoryAndTheirListsFailWithoutAnAddress() {
        TwoFragment f = openLibrary();
        assertEquals("Games", f.binding.tabs.getTabAt(0).getText().toString());
        assertEquals("Tools", f.binding.tabs.getTabAt(1).getText().toString());
        AppListFragment games = category(f, 0);
        // The category's address is a hidden value here: the page request fails, the retry card shows.
        TestSupport.await(() -> games.binding.layout.getVisibility() == View.VISIBLE);
        // While the retry card shows, the list itself stays hidden.
        assertEquals(View.GONE, games.binding.rv.getVisibility());
        f.binding.iconCard.performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // A view made again (the tab detached and attached) has each category once.
        f.getParentFragmentManager().beginTransaction().detach(f).commitNow();
        f.getParentFragmentManager().beginTransaction().attach(f).commitNow();
        TestSupport.await(() -> f.binding.tabs.getTabCount() > 0);
        assertEquals(2, f.binding.tabs.getTabCount());
    }

    @Test
    public void aConfigurationWithoutCategoriesOpensWithNoTabs() {
        MainActivityTest.seed("1");
        // With the categories cleared, the tab count stays at 0, so the wait is on the pager's
        // adapter being set instead.
        StartActivity.lanzou.clear();
        TwoFragment f = MainActivityTest.host(new TwoFragment(), true);
        TestSupport.await(() -> f.binding.viewpager.getAdapter() != null);
        assertEquals(0, f.binding.tabs.getTabCount());
    }

    @Test
    public void gridOrListChoiceIsKeptInThePreferences() {
        TwoFragment f = openLibrary();
        // The assert needs the static flag to start false, which means the grid.
        assertFalse(TwoFragment.isLinear);
        AppListFragment games = category(f, 0);
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        rows.add(row("1", false));
        deliver(games, rows);
        // The toggle is clicked only once the adapter exists, so the new layout manager is checked
        // on a list that has rows.
        TestSupport.await(() -> games.appListAdapter != null);
        f.binding.layoutType.performClick();
        assertTrue(TwoFragment.isLinear);
        // The default of false means this pass proves a stored true, not a missing value.
        assertTrue(Application.preferences.getBoolean("", false));
        assertTrue(games.binding.rv.getLayoutManager() instanceof LinearLayoutManager);
        // A new start reads the choice back.
        TwoFragment.isLinear = false;
        TwoFragment again = MainActivityTest.host(new TwoFragment(), true);
        assertTrue(TwoFragment.isLinear);
        again.binding.layoutType.performClick();
        // The default of true means this pass proves the second click stored false.
        assertFalse(Application.preferences.getBoolean("", true));
    }

    @Test
    public void newRowsBadgeTheirTabUntilItIsSeen() {
        TwoFragment f = openLibrary();
        AppListFragment tools = category(f, 1);
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        rows.add(row("1", true));
        rows.add(row("2", true));
        rows.add(row("3", false));
        deliver(tools, rows);
        TabLayout.Tab tab = f.binding.tabs.getTabAt(1);
        TestSupport.await(() -> tab.getBadge() != null);
        // Two of the three rows carry the marker, so the badge shows 2.
        assertEquals(2, tab.getBadge().getNumber());
        assertEquals(View.VISIBLE, tools.binding.rv.getVisibility());
        assertEquals(3, tools.appListAdapter.getItemCount());
        // Opening the tab clears the badge and stores the rows as seen: the same rows count none.
        f.binding.tabs.selectTab(tab);
        TestSupport.await(() -> tab.getBadge() == null);
        // After the tab is selected, the same rows counted for category 1 give 0 new items.
        assertEquals(0, AppUpdateTracker.countNewItems(f.requireContext(), 1, rows));
        // Category 0 never received rows, so its tab has no badge.
        assertNull(f.binding.tabs.getTabAt(0).getBadge());
    }
}
