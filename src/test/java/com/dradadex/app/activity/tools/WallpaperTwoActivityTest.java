/*
 * Drives the wallpaper category screen end to end under Robolectric. It opens the screen with two
 * intent extras and waits for the screen's own request to end. It then feeds two pages of
 * wallpaper addresses straight into the two success callbacks, lays the grid out by hand and taps
 * one item. The tap must start DownActivity and leave an Aria download entity whose file path
 * contains the app's name.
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
import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTwoActivityTest {

    /**
     * Builds a JSON page in the shape the callbacks parse: {outer: {inner: [{key: url}, ...]}}.
     * Each key first passes through the callback's own decoder d. For example, two urls give a
     * list of two single-entry maps, one per url, in the order given.
     */
    private static String page(UnaryOperator<String> d, String outer, String inner, String key, String... urls) {
        Object[] items = new Object[urls.length];
        for (int i = 0; i < urls.length; i++) items[i] = Collections.singletonMap(d.apply(key), urls[i]);
        return new Gson().toJson(Collections.singletonMap(d.apply(outer),
                Collections.singletonMap(d.apply(inner), Arrays.asList(items))));
    }

    @Test
    public void theCategoryPagesFillTheGridAndATappedWallpaperIsDownloaded() {
        // Cleared so the await below sees the dialog this screen shows, not one left by an earlier
        // test. The await dereferences the dialog, so the screen must set it during setup.
        AppUtils.loadingDialog = null;
        Intent intent = new Intent().putExtra(WallpaperOneCallback.decodeHex("361c"), "11")
                .putExtra(WallpaperOneCallback.decodeHex("3d07"), "Cities");
        WallpaperTwoActivity activity = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        assertEquals("Cities", activity.binding.ctl.getTitle().toString());
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());

        // The two callbacks are fed in sequence, so the adapter ends with w1 and w2 from the first
        // and w3 and w4 from the second: four items in all.
        new WallpaperTwoCallback(activity).onSuccess(page(WallpaperTwoCallback::decodeHex, "4e5a5b", "4a5e5a4b50474f40", "554947",
                "http://localhost/w1.jpg", "http://localhost/w2.jpg"));
        new WallpaperTwoCallback2(activity).onSuccess(page(WallpaperTwoCallback2::decodeHex, "171d1c", "1307410e90d149e7", "554947",
                "http://localhost/w3.jpg", "http://localhost/w4.jpg"));
        RecyclerView rv = activity.binding.rv;
        // A RecyclerView under Robolectric has no children until it is measured and laid out. The
        // 1000 by 8000 box is tall enough that the second item exists as a child to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        assertEquals(4, rv.getAdapter().getItemCount());

        // The start screen makes the app's download folders; make this one as it would.
        String app = activity.getString(com.dradadex.sdlypro.R.string.app_name);
        // The path joins the external storage root, a decoded piece, the app name and another
        // decoded piece, in that order.
        new java.io.File(com.bumptech.glide.StorageUtils.getExternalStoragePath() + WallpaperTwoCallback.decodeHex("13") + app
                + WallpaperTwoCallback.decodeHex("13873368142343e5")).mkdirs();
        // Child 1 is the second item, w2, which is why the download entity is looked up by w2's
        // address.
        rv.getChildAt(1).performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Aria keeps its tasks across screens: find this one by its address.
        com.arialyy.aria.core.download.DownloadEntity task = Aria.download(activity).getFirstDownloadEntity("http://localhost/w2.jpg");
        assertTrue(task.getFilePath().contains(app));
    }
}
