/*
 * Checks the wallpaper search screen. A blank query shows a toast, and a real query sends a
 * request that fails. Then a first page through WallpaperSearchLoadCallback and a next page
 * through WallpaperSearchCallback fill one list of four. Tapping a row starts DownActivity and
 * queues an Aria download into the app's folder.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSearchActivityTest {

    /**
     * Builds a page of results. Each address goes in a one-entry map under a key from
     * WallpaperSearchLoadCallback.decodeHex, whichever decoder d is. The list then sits under
     * inner, which sits under outer, both decoded by d. Two addresses give {outer: {inner: [{key:
     * a1}, {key: a2}]}}.
     */
    private static String page(UnaryOperator<String> d, String outer, String inner, String... urls) {
        Object[] items = new Object[urls.length];
        for (int i = 0; i < urls.length; i++) items[i] = Collections.singletonMap(WallpaperSearchLoadCallback.decodeHex("4f727c"), urls[i]);
        return new Gson().toJson(Collections.singletonMap(d.apply(outer),
                Collections.singletonMap(d.apply(inner), Arrays.asList(items))));
    }

    @Test
    public void theFoundWallpapersArePagedAndATappedOneIsDownloaded() {
        AppUtils.loadingDialog = null;
        WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        // With the query still blank, the search only shows a toast.
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        activity.binding.textInputEditText.setText("sea");
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());

        // The first page uses the load callback's decoder and keys.
        new WallpaperSearchLoadCallback(activity).onSuccess(page(WallpaperSearchLoadCallback::decodeHex, "546160", "503fafb94ad41205",
                "http://localhost/s1.jpg", "http://localhost/s2.jpg"));
        // The next page uses WallpaperSearchCallback's own decoder with different encoded keys.
        new WallpaperSearchCallback(activity).onSuccess(page(WallpaperSearchCallback::decodeHex, "5c2524", "582125342f38303f",
                "http://localhost/s3.jpg", "http://localhost/s4.jpg"));
        RecyclerView rv = activity.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        // Four rows show that the two pages were joined.
        assertEquals(4, rv.getAdapter().getItemCount());

        // The start screen makes the app's download folders; make this one as it would.
        String app = activity.getString(com.dradadex.sdlypro.R.string.app_name);
        // Creates the download folder from the storage root, the app name and decoded pieces, so
        // the task has somewhere to save.
        new java.io.File(com.bumptech.glide.StorageUtils.getExternalStoragePath() + WallpaperSearchLoadCallback.decodeHex("09") + app
                + WallpaperSearchLoadCallback.decodeHex("09bc08532f1878de")).mkdirs();
        // On this screen a plain tap on the fourth row, s4, starts the download.
        rv.getChildAt(3).performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Aria keeps its tasks across screens: find this one by its address.
        com.arialyy.aria.core.download.DownloadEntity task = Aria.download(activity).getFirstDownloadEntity("http://localhost/s4.jpg");
        // The queued file lies under a path that contains the app name.
        assertTrue(task.getFilePath().contains(app));
    }
}
