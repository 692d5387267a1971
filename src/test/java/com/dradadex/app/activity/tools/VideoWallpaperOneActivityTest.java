/*
 * Checks the video wallpaper category screen. The screen's own request fails first. Then a JSON
 * answer passed straight to VideoWallpaperPresenter.onSuccess fills the list. Tapping a category
 * starts VideoWallpaperTwoActivity with that category's id and name.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
public class VideoWallpaperOneActivityTest {

    /**
     * Builds one category under the id and name keys the presenter reads.
     */
    private static Map<String, Object> category(String id, String name) {
        Map<String, Object> m = new HashMap<>();
        m.put(VideoWallpaperPresenter.decodeHex("2d434044"), id);
        m.put(VideoWallpaperPresenter.decodeHex("2a41"), name);
        return m;
    }

    @Test
    public void theCategoriesAreListedAndOneOpensItsVideos() {
        // The dialog field is static, so it is cleared. The wait below then tracks only this
        // screen's dialog.
        AppUtils.loadingDialog = null;
        VideoWallpaperOneActivity activity = Robolectric.buildActivity(VideoWallpaperOneActivity.class).setup().get();
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> AppUtils.loadingDialog != null && !AppUtils.loadingDialog.isShowing());

        // The category list sits under an inner key, which sits under an outer key: the shape
        // onSuccess reads.
        new VideoWallpaperPresenter(activity).onSuccess(new Gson().toJson(Collections.singletonMap(VideoWallpaperPresenter.decodeHex("315b5a"),
                Collections.singletonMap(VideoWallpaperPresenter.decodeHex("204e595d4e445147"),
                        Arrays.asList(category("7", "Rain"), category("8", "Space"))))));
        RecyclerView rv = activity.binding.rv;
        // Laying the list out creates its row views, so the second row can be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoWallpaperTwoActivity.class.getName(), started.getComponent().getClassName());
        // The id goes out under a key other than the one it has in the category map, while the
        // name keeps its key.
        assertEquals("8", started.getStringExtra(VideoWallpaperPresenter.decodeHex("215a")));
        assertEquals("Space", started.getStringExtra(VideoWallpaperPresenter.decodeHex("2a41")));
    }
}
