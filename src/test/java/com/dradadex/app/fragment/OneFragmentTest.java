/*
 * Tests the home tab, hosted on its own. Static lists on StartActivity feed the banner, the
 * recommended grid and the tool list, and a seeded config sets the title. The tests check card
 * visibility for full and empty lists and the intents started by the search card, the share card
 * and the recommended items. They also check the recently-updated list, first with its own request
 * failing and then with a response handed straight to OneFragmentLoadCallback. The item and items
 * helpers are public so the other fragment tests can reuse them.
 */
package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dradadex.app.BrowserActivity;
import com.dradadex.app.MainActivityTest;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.StartActivity;
import com.dradadex.TestSupport;
import com.dradadex.xk.databinding.FragmentOneBinding;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OneFragmentTest {

    /**
     * Builds a one-entry row with the value under the empty-string key.
     */
    public static HashMap<String, Object> item(String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    /**
     * Wraps each value in its own row and keeps their order, so items("a", "b") gives a list of
     * two rows.
     */
    public static ArrayList<HashMap<String, Object>> items(String... values) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (String v : values) {
            list.add(item(v));
        }
        return list;
    }

    /** The home tab, hosted on its own: the main screen cannot be laid out (see MainActivityTest). */
    private static OneFragment openHome(String config) {
        // Two banner rows, two recommended rows and one tool row give the counts 2, 2 and 1
        // asserted in the first test.
        StartActivity.banner = items("a", "b");
        StartActivity.homeRecommend = items("", "http://localhost/app");
        StartActivity.homeTools = items("t");
        MainActivityTest.seed(config);
        return MainActivityTest.host(new OneFragment(), true);
    }

    @Test
    public void homeShowsTheBannerTheRecommendedGridAndTheTools() {
        FragmentOneBinding b = openHome("0").binding;
        assertEquals("0", b.title.getText().toString());
        assertEquals(View.VISIBLE, b.bannerContainer.getVisibility());
        // The banner view's first child is its ViewPager2, whose adapter holds one page per banner
        // row.
        assertEquals(2, ((ViewPager2) b.banner.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(2, b.rvHomeRecommend.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, b.noticeContainer.getVisibility());
        assertEquals(1, b.rv.getAdapter().getItemCount());
    }

    @Test
    public void emptyListsHideTheirCards() {
        // All three lists are emptied before hosting, because the fragment reads them when it
        // builds its views.
        StartActivity.banner = new ArrayList<>();
        StartActivity.homeRecommend = new ArrayList<>();
        StartActivity.homeTools = new ArrayList<>();
        MainActivityTest.seed("0");
        FragmentOneBinding b = MainActivityTest.host(new OneFragment(), true).binding;
        assertEquals(View.GONE, b.bannerContainer.getVisibility());
        assertEquals(View.GONE, b.rvHomeRecommend.getVisibility());
        assertEquals(View.GONE, b.noticeContainer.getVisibility());
    }

    @Test
    public void searchAndShareCardsOpenTheirScreens() {
        OneFragment f = openHome("0");
        FragmentOneBinding b = f.binding;
        b.searchCard.performClick();
        assertEquals(SearchAppActivity.class.getName(), shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        b.iconCard.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(f.requireActivity()).getNextStartedActivity().getAction());
    }

    @Test
    public void recommendedItemsOpenInTheBrowserOrOutside() {
        OneFragment f = openHome("0");
        RecyclerView rv = f.binding.rvHomeRecommend;
        // The link kind is a hidden string: an item whose value is blank opens in the browser.
        MainActivityTest.clickItem(rv, 0);
        assertEquals(BrowserActivity.class.getName(), shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // Item 1 carries a URL value. It starts an intent whose data is that URL rather than an
        // intent naming the browser screen.
        MainActivityTest.clickItem(rv, 1);
        Intent outside = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals("http://localhost/app", outside.getDataString());
    }

    @Test
    public void recentlyUpdatedRequestFailsAndHidesTheList() {
        // The config's address is a hidden string's value here ("0"): the request cannot go out.
        FragmentOneBinding b = openHome("0").binding;
        // The request fails asynchronously: the list hides once it ends, while its card stays
        // visible.
        TestSupport.await(() -> b.rvRecentlyUpdatedList.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, b.cardRecently.getVisibility());
    }

    @Test
    public void recentlyUpdatedKeepsOnlyTheNewEntries() {
        // Only a list without new entries can be shown: a new entry's badge parses a blank colour.
        OneFragment f = openHome("");
        // With an empty config the recently-updated card starts hidden, unlike with config "0" in
        // the test above.
        assertEquals(View.GONE, f.binding.cardRecently.getVisibility());
        HashMap<String, Object> old = new HashMap<>();
        // The page holds one row with a version value and one empty row, under the decoded keys
        // that OneFragmentLoadCallback reads.
        old.put(OneFragmentLoadCallback.decodeHex("631c0509"), "1.1");
        HashMap<String, Object> page = new HashMap<>();
        page.put(OneFragmentLoadCallback.decodeHex("63101c0d"), java.util.Arrays.asList(old, new HashMap<>()));
        // The response goes straight to the callback, which wraps a MusicPlayCallback built with
        // the fragment, a list address and 2.
        new OneFragmentLoadCallback(new MusicPlayCallback(f, "http://localhost/list", 2))
                .onSuccess(new Gson().toJson(page));
        RecyclerView list = f.binding.rvRecentlyUpdatedList;
        TestSupport.await(() -> list.getAdapter() != null);
        // Neither row counts as new, so the adapter holds zero items while the list itself turns
        // visible.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
