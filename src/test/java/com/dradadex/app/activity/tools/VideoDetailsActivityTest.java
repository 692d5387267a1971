package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    @Test
    public void theDetailsPageIsFetchedAndAnEpisodeWithoutAPlayableLinkOpensNothing() {
        AppUtils.loadingDialog = null;
        CannedHttp.answer("<html><body><p>no episodes</p></body></html>");
        // The details address comes with the intent, under a hidden (blank) key.
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("", "http://localhost/detail")).setup().get();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        assertEquals("http://localhost/detail", CannedHttp.sent.get(0));
        // The episode groups are found by hidden selectors: this page has none.
        assertEquals(0, activity.binding.tabs.getTabCount());

        // An episode's page is fetched from the episode's address (under a hidden, blank key).
        VideoDetailsActivity.onItemClick(activity, null, new HashMap<>(Collections.singletonMap("", "http://localhost/ep1")), 0);
        TestSupport.await(() -> CannedHttp.count() == 2 && !AppUtils.loadingDialog.isShowing());
        assertEquals("http://localhost/ep1", CannedHttp.sent.get(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
