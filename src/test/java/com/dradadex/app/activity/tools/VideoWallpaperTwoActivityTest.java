/*
 * Checks the video list screen. A first page goes through VideoWallpaperTwoLoadCallback and a next
 * page through VideoWallpaperCallback, and both end up in one list. A tap on a row starts the
 * player with that video's address and name. A long press starts DownActivity and queues an Aria
 * download into the app's folder.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.dradadex.TestSupport;
import com.dradadex.app.DownActivity;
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
public class VideoWallpaperTwoActivityTest {

    /**
     * Builds one video under the address and name keys the list reads.
     */
    private static Map<String, Object> video(String url, String name) {
        Map<String, Object> m = new HashMap<>();
        m.put(VideoWallpaperTwoLoadCallback.decodeHex("4042505c57"), url);
        m.put(VideoWallpaperTwoLoadCallback.decodeHex("58525155"), name);
        return m;
    }

    @Test
    public void theVideosArePagedPlayedOnATapAndDownloadedOnAPress() {
        // The static dialog is cleared, so the wait only sees this screen's request.
        AppUtils.loadingDialog = null;
        VideoWallpaperTwoActivity activity = Robolectric.buildActivity(VideoWallpaperTwoActivity.class).setup().get();
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());

        // The first page is nested under an outer and an inner key, both decoded by
        // VideoWallpaperTwoLoadCallback.decodeHex.
        new VideoWallpaperTwoLoadCallback(activity).onSuccess(new Gson().toJson(Collections.singletonMap(
                VideoWallpaperTwoLoadCallback.decodeHex("444a4b"), Collections.singletonMap(VideoWallpaperTwoLoadCallback.decodeHex("4042505c57455a"),
                        Arrays.asList(video("http://localhost/v1.mp4", "One"), video("http://localhost/v2.mp4", "Two"))))));
        // The next page is read under the hidden (blank) keys.
        new VideoWallpaperCallback(activity).onSuccess(new Gson().toJson(Collections.singletonMap("", Collections.singletonMap("",
                Arrays.asList(video("http://localhost/v3.mp4", "Three"), video("http://localhost/v4.mp4", "Four"))))));
        RecyclerView rv = activity.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        // Four rows show that the next page is added after the first instead of replacing it.
        assertEquals(4, rv.getAdapter().getItemCount());

        // Child 2 is the first row of the second page, "Three", which shows the order was kept.
        rv.getChildAt(2).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoWallpaperPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the address and name under keys other than the ones in the video map.
        assertEquals("http://localhost/v3.mp4", play.getStringExtra(VideoWallpaperTwoLoadCallback.decodeHex("435a43")));
        assertEquals("Three", play.getStringExtra(VideoWallpaperTwoLoadCallback.decodeHex("4240404554")));

        // The start screen makes the app's download folders; make this one as it would.
        String app = activity.getString(com.dradadex.sdlypro.R.string.app_name);
        // The path is built from StorageUtils' root, the app name and decoded pieces. The download
        // then has an existing folder to go into.
        new java.io.File(com.bumptech.glide.StorageUtils.getExternalStoragePath() + VideoWallpaperTwoLoadCallback.decodeHex("19") + app
                + VideoWallpaperTwoLoadCallback.decodeHex("199a127c32166ee3")).mkdirs();
        // A long press on the fourth row, "Four", starts the download.
        rv.getChildAt(3).performLongClick();
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Aria keeps its tasks across screens: find this one by its address.
        com.arialyy.aria.core.download.DownloadEntity task = Aria.download(activity).getFirstDownloadEntity("http://localhost/v4.mp4");
        // The queued file lies under a path that contains the app name.
        assertTrue(task.getFilePath().contains(app));
    }
}
