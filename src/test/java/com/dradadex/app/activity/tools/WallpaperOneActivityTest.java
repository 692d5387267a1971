/*
 * Checks the wallpaper category screen. The screen's own request fails first. Then a JSON answer
 * passed to WallpaperOneCallback.onSuccess lists two categories. Tapping the second one starts
 * WallpaperTwoActivity with its id and name.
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
public class WallpaperOneActivityTest {

    /**
     * Builds one category under the id and name keys the callback reads.
     */
    private static Map<String, Object> category(String id, String name) {
        Map<String, Object> m = new HashMap<>();
        m.put(WallpaperOneCallback.decodeHex("3a050602"), id);
        m.put(WallpaperOneCallback.decodeHex("3d07"), name);
        return m;
    }

    @Test
    public void theCategoriesAreListedAndOneOpensItsWallpapers() {
        // The dialog field is static. Clearing it lets the wait below track only this screen's
        // dialog.
        AppUtils.loadingDialog = null;
        WallpaperOneActivity activity = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> AppUtils.loadingDialog != null && !AppUtils.loadingDialog.isShowing());

        // The category list sits under an inner key, which sits under an outer key, both decoded
        // by WallpaperOneCallback.decodeHex.
        new WallpaperOneCallback(activity).onSuccess(new Gson().toJson(Collections.singletonMap(WallpaperOneCallback.decodeHex("261d1c"),
                Collections.singletonMap(WallpaperOneCallback.decodeHex("37081f1b08021701"),
                        Arrays.asList(category("10", "Nature"), category("11", "Cities"))))));
        RecyclerView rv = activity.binding.rv;
        // Measuring and laying out creates the rows. Without this, getChildAt(1) has no view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperTwoActivity.class.getName(), started.getComponent().getClassName());
        // The id goes out under a different key than in the category map, while the name keeps the
        // same key.
        assertEquals("11", started.getStringExtra(WallpaperOneCallback.decodeHex("361c")));
        assertEquals("Cities", started.getStringExtra(WallpaperOneCallback.decodeHex("3d07")));
    }
}
