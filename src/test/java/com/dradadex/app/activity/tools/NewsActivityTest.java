/*
 * Drives NewsActivity under Robolectric by handing answers straight to a ResultHandler built with
 * code 4, then checks the bound views and the static loading dialog in AppUtils. Setup waits for
 * the opening request to end, so each test starts with the dialog created but not showing. Each
 * test then shows the dialog again, so its being hidden afterwards marks that the answer was
 * handled.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private NewsActivity activity;

    @Before
    public void open() {
        // Clearing the static dialog first means the wait below can only pass once this activity
        // has made a dialog of its own and dismissed it. A dialog left over from an earlier test
        // would otherwise satisfy the wait at once.
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The address is a hidden string, blank at run time: the opening request fails.
        TestSupport.await(() -> AppUtils.loadingDialog != null && !AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void theAnswerFillsTheDayAndTheToggleSwitchesToThePicture() {
        // Keys come from ResultHandler.decodeHexXorB rather than literals. The list value lets the
        // test check that several items reach the news text in their given order.
        Map<String, Object> day = new HashMap<>();
        day.put(ResultHandler.decodeHexXorB("53514145"), "1 May");
        day.put(ResultHandler.decodeHexXorB("4046584458"), "A saying");
        day.put(ResultHandler.decodeHexXorB("595f4650"), Arrays.asList("First item", "Second item"));
        day.put(ResultHandler.decodeHexXorB("5f5950516f6250585256"), "http://localhost/a.png");
        day.put(ResultHandler.decodeHexXorB("5e50585256"), "http://localhost/b.png");
        AppUtils.showLoadingDialog(activity);
        // The day map is wrapped in a one-entry map and turned into JSON with Gson, so onSuccess
        // receives a string with the day nested under one key.
        new ResultHandler(4, activity).onSuccess(new Gson().toJson(Collections.singletonMap(ResultHandler.decodeHexXorB("53514141"), day)));
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals("1 May", activity.binding.date.getText().toString());
        assertEquals("A saying", activity.binding.weiyu.getText().toString());
        String news = activity.binding.news.getText().toString();
        // Only the start and the order are checked, not the separator, so the text placed between
        // items can change without breaking this test.
        assertTrue(news.startsWith("First item") && news.indexOf("Second item") > news.indexOf("First item"));

        assertEquals(View.VISIBLE, activity.binding.news.getVisibility());
        // Checking b2 hides the news text and shows the image, and checking b1 undoes it, so the
        // toggle swaps exactly these two views in both directions.
        activity.binding.toggle.check(R.id.b2);
        assertEquals(View.GONE, activity.binding.news.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.image.getVisibility());
        activity.binding.toggle.check(R.id.b1);
        assertEquals(View.VISIBLE, activity.binding.news.getVisibility());
        assertEquals(View.GONE, activity.binding.image.getVisibility());
    }

    @Test
    public void aMalformedAnswerLeavesTheDayEmpty() {
        AppUtils.showLoadingDialog(activity);
        // A body that is not JSON must still close the dialog and leave the news text empty; an
        // exception thrown out of onSuccess would fail the test.
        new ResultHandler(4, activity).onSuccess("<html>");
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals("", activity.binding.news.getText().toString());
    }
}
