/*
 * Robolectric tests of the IPTV channel list. open() waits until the opening request has failed
 * and its loading dialog has closed, so each test starts with no channels. A channel answer is
 * text of lines, each a name and an address split by a field separator, both from IptvCallback's
 * decoder. IptvCallback turns it into the list, and a click opens PlayerActivity with the address,
 * the name and a flag.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IptvActivityTest {

    private IptvActivity activity;

    @Before
    public void open() {
        AppUtils.loadingDialog = null;
        // Waiting here keeps the failing request's dialog and error handling from running into the
        // test's own steps.
        activity = Robolectric.buildActivity(IptvActivity.class).setup().get();
        // The address is a hidden string, blank at run time: the opening request fails.
        TestSupport.await(() -> AppUtils.loadingDialog != null && !AppUtils.loadingDialog.isShowing());
    }

    /**
     * Measures and lays out the list so it creates the child views that clicks need.
     */
    private RecyclerView laidOut() {
        RecyclerView rv = activity.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    @Test
    public void typingBeforeTheChannelsLoadedFiltersNothing() {
        activity.binding.textInputEditText.setText("news");
        // Before any channels have loaded there is no adapter, and typing a filter must not create
        // one.
        assertEquals(null, activity.binding.rv.getAdapter());
    }

    @Test
    public void theChannelListIsShownAndAClickOpensThePlayer() {
        String field = IptvCallback.decodeHex("42");
        String line = IptvCallback.decodeHex("64");
        // Two lines: "News" and "Sport", each followed by its address.
        new IptvCallback(activity).onSuccess("News" + field + "http://localhost/news.m3u8" + line
                + "Sport" + field + "http://localhost/sport.m3u8");
        // One item per line: 2.
        assertEquals(2, laidOut().getAdapter().getItemCount());

        // Child 1 is the second line, Sport.
        laidOut().getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost/sport.m3u8", started.getStringExtra(IptvCallback.decodeHex("1b5f46")));
        assertEquals("Sport", started.getStringExtra(IptvCallback.decodeHex("1a45454051")));
        // The default is false, so the test only passes if the screen put true into the intent.
        assertTrue(started.getBooleanExtra(IptvCallback.decodeHex("0742475d474b"), false));
    }
}
