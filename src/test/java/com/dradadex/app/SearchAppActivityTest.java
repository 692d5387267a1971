package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.TestSupport;
import com.dradadex.app.fragment.OneFragmentTest;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.ActivitySearchAppBinding;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SearchAppActivityTest {

    @Before
    public void seed() {
        StartActivity.banner = OneFragmentTest.items();
        StartActivity.homeRecommend = OneFragmentTest.items();
        StartActivity.homeTools = OneFragmentTest.items();
    }

    /** Opens the search the way the home tab's search card does. */
    private static SearchAppActivity open(String config) {
        MainActivity main = MainActivityTest.open(config, "Games", "Tools");
        MainActivityTest.tab(main, com.dradadex.app.fragment.OneFragment.class).binding.searchCard.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(SearchAppActivity.class, intent).setup().get();
    }

    private static void search(ActivitySearchAppBinding b, String text) {
        b.searchText.setText(text);
        b.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aSearchAsksForTheCategoryThenQueriesIt() {
        SearchAppActivity a = open("0");
        search(a.binding, "music");
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        assertEquals(2, choose.getListView().getAdapter().getCount());
        assertEquals("Tools", choose.getListView().getAdapter().getItem(1));
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The category's address is a hidden value here: the query starts and waits.
        assertTrue(AppUtils.loadingDialog.isShowing());
        assertEquals("Games", SearchAppActivity.getUrl(a));
    }

    @Test
    public void theConfiguredWordOpensTheHiddenListWhoseFailureEmptiesTheResults() {
        SearchAppActivity a = open("0");
        search(a.binding, "0");
        TestSupport.await(() -> a.binding.rv.getVisibility() == View.GONE);
        assertTrue(!AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void resultsAreListedAndOpenTheirDetails() {
        SearchAppActivity a = open("0");
        search(a.binding, "music");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HashMap<String, Object> page = new HashMap<>();
        java.util.ArrayList<HashMap<String, Object>> rows = OneFragmentTest.items("a", "b");
        // A row with a type is an app (one without any is opened outside).
        rows.get(1).put(com.dradadex.app.fragment.AppListLoadCallback.decodeHex("4f48414d"), "1");
        page.put(SearchAppCallback.decodeHex("6f79756c"), rows);
        new SearchAppCallback(new SearchRequestCallback(a, 0)).onSuccess(new Gson().toJson(page));
        assertEquals(2, a.binding.rv.getAdapter().getItemCount());
        MainActivityTest.clickItem(a.binding.rv, 0);
        assertEquals(null, shadowOf(a).getNextStartedActivity().getComponent());
        MainActivityTest.clickItem(a.binding.rv, 1);
        assertEquals(AppDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
