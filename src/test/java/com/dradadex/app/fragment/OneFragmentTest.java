package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dradadex.app.BrowserActivity;
import com.dradadex.app.MainActivity;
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

    public static HashMap<String, Object> item(String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    public static ArrayList<HashMap<String, Object>> items(String... values) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (String v : values) {
            list.add(item(v));
        }
        return list;
    }

    private static MainActivity openHome(String config) {
        StartActivity.banner = items("a", "b");
        StartActivity.homeRecommend = items("", "http://localhost/app");
        StartActivity.homeTools = items("t");
        return MainActivityTest.open(config);
    }

    @Test
    public void homeShowsTheBannerTheRecommendedGridAndTheTools() {
        MainActivity a = openHome("0");
        FragmentOneBinding b = MainActivityTest.tab(a, OneFragment.class).binding;
        assertEquals("0", b.title.getText().toString());
        assertEquals(View.VISIBLE, b.bannerContainer.getVisibility());
        assertEquals(2, ((ViewPager2) b.banner.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(2, b.rvHomeRecommend.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, b.noticeContainer.getVisibility());
        assertEquals(1, b.rv.getAdapter().getItemCount());
    }

    @Test
    public void emptyListsHideTheirCards() {
        StartActivity.banner = new ArrayList<>();
        StartActivity.homeRecommend = new ArrayList<>();
        StartActivity.homeTools = new ArrayList<>();
        FragmentOneBinding b = MainActivityTest.tab(MainActivityTest.open("0"), OneFragment.class).binding;
        assertEquals(View.GONE, b.bannerContainer.getVisibility());
        assertEquals(View.GONE, b.rvHomeRecommend.getVisibility());
        assertEquals(View.GONE, b.noticeContainer.getVisibility());
    }

    @Test
    public void searchAndShareCardsOpenTheirScreens() {
        MainActivity a = openHome("0");
        FragmentOneBinding b = MainActivityTest.tab(a, OneFragment.class).binding;
        b.searchCard.performClick();
        assertEquals(SearchAppActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        b.iconCard.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void recommendedItemsOpenInTheBrowserOrOutside() {
        MainActivity a = openHome("0");
        RecyclerView rv = MainActivityTest.tab(a, OneFragment.class).binding.rvHomeRecommend;
        // The link kind is a hidden string: an item whose value is blank opens in the browser.
        MainActivityTest.clickItem(rv, 0);
        assertEquals(BrowserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        MainActivityTest.clickItem(rv, 1);
        Intent outside = shadowOf(a).getNextStartedActivity();
        assertEquals("http://localhost/app", outside.getDataString());
    }

    @Test
    public void recentlyUpdatedRequestFailsAndHidesTheList() {
        // The config's address is a hidden string's value here ("0"): the request cannot go out.
        FragmentOneBinding b = MainActivityTest.tab(openHome("0"), OneFragment.class).binding;
        TestSupport.await(() -> b.rvRecentlyUpdatedList.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, b.cardRecently.getVisibility());
    }

    @Test
    public void recentlyUpdatedKeepsTheNewEntriesAndBadgesTheTitle() {
        OneFragment f = MainActivityTest.tab(openHome(""), OneFragment.class);
        assertEquals(View.GONE, f.binding.cardRecently.getVisibility());
        String field = OneFragmentLoadCallback.decodeHex("631c0509");
        HashMap<String, Object> fresh = new HashMap<>();
        fresh.put(field, "1.2 " + OneFragmentLoadCallback.decodeHex("f26c0f6e7a0c"));
        HashMap<String, Object> old = new HashMap<>();
        old.put(field, "1.1");
        HashMap<String, Object> page = new HashMap<>();
        page.put(OneFragmentLoadCallback.decodeHex("63101c0d"), java.util.Arrays.asList(fresh, old, new HashMap<>()));
        new OneFragmentLoadCallback(new MusicPlayCallback(f, "http://localhost/list", 2))
                .onSuccess(new Gson().toJson(page));
        RecyclerView list = f.binding.rvRecentlyUpdatedList;
        TestSupport.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        ViewGroup wrapper = (ViewGroup) f.binding.tvRecentlyUpdatedTitle.getParent();
        TextView badge = (TextView) wrapper.getChildAt(1);
        assertEquals(taskhelpers.TaskDispatcher.decodeText("65") + 1, badge.getText().toString());
    }
}
