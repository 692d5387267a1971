package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {

    private static Map<String, Object> room(String name, String url) {
        Map<String, Object> m = new HashMap<>();
        m.put(LiveListCallback.decodeHex("4d4d4d4859"), name);
        m.put(LiveListCallback.decodeHex("58555046474650"), url);
        return m;
    }

    private static LiveListActivity open(String answer) {
        AppUtils.loadingDialog = null;
        CannedHttp.answer(answer);
        // The list's address comes with the intent, under a hidden (blank) key.
        Intent intent = new Intent().putExtra("", "http://localhost/live");
        LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        assertEquals(Collections.singletonList("http://localhost/live"), CannedHttp.sent);
        return activity;
    }

    @Test
    public void theRoomsOfTheAnswerAreListedAndAClickOpensThePlayer() {
        LiveListActivity activity = open(new Gson().toJson(Collections.singletonMap(LiveListCallback.decodeHex("43424d475d"),
                Arrays.asList(room("Room 1", "http://localhost/1.flv"), room("Room 2", "http://localhost/2.flv")))));
        RecyclerView rv = activity.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost/2.flv", started.getStringExtra(LiveListCallback.decodeHex("4c574e")));
        assertEquals("Room 2", started.getStringExtra(LiveListCallback.decodeHex("4d4d4d4859")));
        assertTrue(started.getBooleanExtra(LiveListCallback.decodeHex("504a4f554f43"), false));
    }

    @Test
    public void aMalformedAnswerListsNothing() {
        LiveListActivity activity = open("<html>");
        assertEquals(null, activity.binding.rv.getAdapter());
    }
}
