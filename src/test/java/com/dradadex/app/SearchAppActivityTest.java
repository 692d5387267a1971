package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dradadex.app.fragment.OneFragmentTest;
import com.dradadex.app.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SearchAppActivityTest {

    /**
     * Opens the search with the intent the home tab's search card sends (the main screen cannot
     * open: its tools tab's hidden colours are blank). Typing a search cannot work either (the
     * keyboard service is fetched under a blank hidden name), so the responses are fed directly
     * after the loading dialog the search shows.
     */
    private static SearchAppActivity open() {
        MainActivityTest.offline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAppActivity.class);
        SearchAppActivity a = Robolectric.buildActivity(SearchAppActivity.class, intent).setup().get();
        AppUtils.showLoadingDialog(a);
        return a;
    }

    @Test
    public void theHiddenListsFailureEmptiesTheResultsAndSaysWhy() {
        SearchAppActivity a = open();
        new ResponseHandler(a, "", 1).onError(new java.io.IOException("offline"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, a.binding.rv.getVisibility());
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
        // A failure that carries no message says what it is.
        new ResponseHandler(a, "", 1).onError(new java.io.IOException());
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedSearchClosesTheLoadingDialog() {
        SearchAppActivity a = open();
        new SearchRequestCallback(a, 0).onError(new java.io.IOException("offline"));
        assertFalse(AppUtils.loadingDialog.isShowing());
        // A first page without the token cannot make the query: the dialog closes as well.
        AppUtils.showLoadingDialog(a);
        new SearchRequestCallback(a, 0).onResult("");
        assertFalse(AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void resultsAreListedAndALinkRowOpensOutside() {
        SearchAppActivity a = open();
        HashMap<String, Object> page = new HashMap<>();
        java.util.ArrayList<HashMap<String, Object>> rows = OneFragmentTest.items("a", "b");
        // A row without a type is a link, opened outside. An app row cannot be opened here: its
        // address is built from the chosen category's, which only the typed search sets.
        page.put(SearchAppCallback.decodeHex("6f79756c"), rows);
        new SearchAppCallback(new SearchRequestCallback(a, 0)).onSuccess(new Gson().toJson(page));
        assertEquals(2, a.binding.rv.getAdapter().getItemCount());
        // An answer that is not the list keeps the rows shown.
        new SearchAppCallback(new SearchRequestCallback(a, 0)).onSuccess("<html>");
        assertEquals(2, a.binding.rv.getAdapter().getItemCount());
        MainActivityTest.clickItem(a.binding.rv, 0);
        assertEquals(null, shadowOf(a).getNextStartedActivity().getComponent());
    }
}
