package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.fragment.VideoListFragment;
import com.dradadex.app.fragment.VideoListLoadMoreCallback;
import com.dradadex.app.fragment.VideoListRefreshCallback;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.FragmentVideoListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    private static String category(int i) {
        UnaryOperator<String> d = ResultHandler::decodeHexXorD;
        return d.apply("3879") + "Category " + i + d.apply("26763e6822") + d.apply("73683c7a") + "/cat/" + i + d.apply("38");
    }

    /** A page of two videos in the markup that a list callback cuts apart, with its own decoder. */
    private static String videos(UnaryOperator<String> d, String[] m, String title) {
        StringBuilder s = new StringBuilder(d.apply(m[0]));
        for (int i = 1; i <= 2; i++) {
            if (i > 1) s.append(d.apply(m[0]));
            s.append(d.apply(m[2])).append(title).append(i).append(d.apply(m[3]))
                    .append(d.apply(m[4])).append("/p").append(i).append(d.apply(m[5]))
                    .append(d.apply(m[6])).append(d.apply(m[8])).append("/v").append(i).append(d.apply(m[9])).append(d.apply(m[7]));
        }
        return s.append(d.apply(m[1])).toString();
    }

    private static final String[] REFRESH = {"2f2772606c673c", "2f7e2e68776a27", "2f3f626165366f7017756a68787877",
            "4e6d0e6f7e2c62616536", "2f21746730", "2f7e32746730", "2f35653f", "2f7e26653f", "7b716d69", "3d2e332b20"};
    private static final String[] MORE = {"6e0f5a48444f14", "6e5606405f420f", "6e174a494d1e47583f5d424050505f",
            "0f45264756044a494d1e", "6e095c4f18", "6e561a5c4f18", "6e1d4d17", "6e560e4d17", "3a594541", "7c061b0308"};

    @Test
    public void theCategoriesBecomeTabsWhoseListsLoadAndPage() {
        AppUtils.loadingDialog = null;
        UnaryOperator<String> d = ResultHandler::decodeHexXorD;
        String page = "<html>" + d.apply("263a6a68776528672d68") + category(1) + d.apply("262d68") + category(2)
                + d.apply("2676296a68776528") + "</html>";
        CannedHttp.answer(page, videos(VideoListRefreshCallback::decodeHex, REFRESH, "Video "));
        // The page's address comes with the intent: under a hidden (blank) name for the screen's
        // request, and under another name for the lists' addresses.
        Intent intent = new Intent().putExtra("", "http://localhost/videos")
                .putExtra(ResultHandler.decodeHexXorD("6f627b"), "http://localhost/videos");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        assertEquals(2, activity.binding.tabs.getTabCount());
        assertEquals("Category 2", activity.binding.tabs.getTabAt(1).getText().toString());

        // The shown tab's list refreshes from its own address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.await(() -> CannedHttp.count() >= 2);
        assertTrue(CannedHttp.sent.get(1).startsWith("http://localhost/videos/cat/"));
        VideoListFragment list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment && list == null) list = (VideoListFragment) f;
        }
        FragmentVideoListBinding b = FragmentVideoListBinding.bind(list.requireView());
        TestSupport.await(() -> b.rv.getAdapter() != null);
        assertEquals(2, b.rv.getAdapter().getItemCount());
        b.rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        b.rv.layout(0, 0, 1000, 4000);
        assertEquals(2, b.rv.getChildCount());
        assertEquals("Video 2", ((java.util.Map) VideoListFragment.getListmap(list).get(1)).get(VideoListRefreshCallback.decodeHex("6770707564")));

        new VideoListLoadMoreCallback(list, b).onSuccess(videos(VideoListLoadMoreCallback::decodeHex, MORE, "More "));
        assertEquals(4, b.rv.getAdapter().getItemCount());
        assertEquals("More 2", ((java.util.Map) VideoListFragment.getListmap(list).get(3)).get(VideoListLoadMoreCallback.decodeHex("2658585d4c")));
    }

    @Test
    public void aPageWithoutCategoriesLeavesNoTabs() {
        AppUtils.loadingDialog = null;
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // Without an address the request fails and says so.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        AppUtils.showLoadingDialog(activity);
        new ResultHandler(8, activity).onSuccess("");
        assertEquals(0, activity.binding.tabs.getTabCount());
    }
}
