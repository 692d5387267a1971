package com.dradadex.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AtlasActivityTest {

    private AtlasActivity activity;

    @Before
    public void open() {
        // The start screen's configuration lists one service per card (under a hidden, blank key).
        StartActivity.atlas_api.clear();
        StartActivity.atlas_api.add(new HashMap<>(Collections.singletonMap("", "http://localhost/set1")));
        StartActivity.atlas_api.add(new HashMap<>(Collections.singletonMap("", "http://localhost/set2")));
        activity = Robolectric.buildActivity(AtlasActivity.class).setup().get();
    }

    @Test
    public void aCardAsksItsServiceAndThePicturesOfTheSetComeInOneByOne() {
        String link = AtlasResultHandler.decodeHex("21091511");
        // The set's answer; the follow-up requests for its pictures go unanswered.
        CannedHttp.answer("{\"list\":[\"" + link + "/a.jpg\",\"" + link + "/b.jpg\"]}", null);
        activity.binding.cardOne.performClick();
        TestSupport.await(() -> activity.binding.rv.getVisibility() == View.VISIBLE);
        assertEquals("http://localhost/set1", CannedHttp.sent.get(0));
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());

        // A picture's headers (read under hidden names) come back: the picture joins the list.
        AtlasResultHandler handler = new AtlasResultHandler(activity, 0);
        new RefreshListener(handler, "/a.jpg\",\"", 0).onResult(new String[]{"image/jpeg", "2048"});
        new RefreshListener(handler, "/b.jpg\"]}", 0).onResult(new String[]{"image/jpeg", "4096"});
        TestSupport.await(() -> AtlasActivity.getAdapter(activity).getItemCount() == 2);
        Map row = (Map) AtlasActivity.getAdapter(activity).data.get(1);
        assertEquals("4096", row.get(RefreshListener.decodeHex("27515854")));
    }

    @Test
    public void anAnswerWithoutPicturesShowsNothing() {
        CannedHttp.answer("{\"list\":[]}");
        activity.binding.cardTwo.performClick();
        TestSupport.await(() -> CannedHttp.count() == 1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("http://localhost/set2", CannedHttp.sent.get(0));
        assertEquals(View.GONE, activity.binding.rv.getVisibility());
    }
}
