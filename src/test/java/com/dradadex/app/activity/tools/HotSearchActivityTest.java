/*
 * Tests the hot-search screen. Opening the screen and switching to tab 3 each start a refresh of
 * the pull-to-refresh layout, and the refresh ends when its request fails. HotSearchCallback, fed
 * JSON directly, builds the list, and clicking a row starts an activity that views the item's
 * link. An answer that is not JSON leaves the list without an adapter.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HotSearchActivityTest {

    private HotSearchActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
    }

    private static void settle() {
        // Advances the main looper's clock by five seconds so delayed work, such as the refresh
        // layout finishing, has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static int exactly(int px) {
        // Builds an exact measure spec so the list gets a definite size.
        return android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY);
    }

    private static Map<String, Object> item(String url) {
        Map<String, Object> m = new HashMap<>();
        // Each item is a map holding its link under the decoded key.
        m.put(HotSearchCallback.decodeHex("461d1004"), url);
        return m;
    }

    @Test
    public void openingRefreshesAndAnotherTabRefreshesAgain() {
        settle();
        // The addresses are hidden strings, blank at run time: each refresh fails and ends.
        assertEquals(RefreshState.None, activity.binding.srl.getState());
        // Selecting another tab starts a new refresh at once.
        activity.binding.tabs.getTabAt(3).select();
        assertNotEquals(RefreshState.None, activity.binding.srl.getState());
        settle();
        assertEquals(RefreshState.None, activity.binding.srl.getState());
    }

    @Test
    public void theListIsBuiltFromTheResponseAndAClickOpensTheItem() {
        // The items sit in a list under the decoded key, and their order is kept, so row 1 is the
        // second link.
        String json = new Gson().toJson(Collections.singletonMap(HotSearchCallback.decodeHex("4a021212"),
                Arrays.asList(item("https://example.com/a"), item("https://example.com/b"))));
        new HotSearchCallback(activity).onSuccess(json);
        RecyclerView rv = activity.binding.rv;
        // Settles before layout so that posted adapter updates have landed.
        settle();
        rv.measure(exactly(1000), exactly(2000));
        rv.layout(0, 0, 1000, 2000);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The clicked item's link is passed as the started intent's data.
        assertEquals("https://example.com/b", started.getDataString());
    }

    @Test
    public void aMalformedResponseBuildsNoList() {
        new HotSearchCallback(activity).onSuccess("<html>");
        assertNull(activity.binding.rv.getAdapter());
        // Runs any posted work after the failure so that it cannot spill into a later test.
        ShadowLooper.idleMainLooper();
    }
}
