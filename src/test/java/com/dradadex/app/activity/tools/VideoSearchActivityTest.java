/*
 * Checks the video search screen. A blank query shows a toast. A real query shows the shared
 * loading dialog until the request ends. A page without matches lists nothing, and tapping a
 * result row starts VideoDetailsActivity with that row's fields as extras. Rows and extras use
 * keys from VideoSearchCallback.decodeHex, so the test reads the same keys the screen does.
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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class VideoSearchActivityTest {

    private VideoSearchActivity activity;

    @Before
    public void open() {
        // AppUtils.loadingDialog is static and outlives a test. Clearing it means the waits below
        // only see this screen's dialog.
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
    }

    private void clickSearch() {
        // The search action is the end icon of the input layout, found by Material's own id.
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    @Test
    public void searchSendsTheRequestAndEmptyInputWarns() {
        clickSearch();
        assertEquals(1, ShadowToast.shownToastCount());
        activity.binding.textInputEditText.setText("film");
        clickSearch();
        // A non-blank query shows the loading dialog while the request runs.
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
    }

    /**
     * Builds one result row under the decoded keys the list and the details intent use. Only the
     * second field is the same in every row.
     */
    private static HashMap<String, Object> row(String title, String url) {
        HashMap<String, Object> m = new HashMap<>();
        m.put(VideoSearchCallback.decodeHex("27757672"), title);
        m.put(VideoSearchCallback.decodeHex("277576722e"), "2024");
        m.put(VideoSearchCallback.decodeHex("207e70"), "http://localhost/cover.jpg");
        m.put(VideoSearchCallback.decodeHex("3c7d64"), url);
        return m;
    }

    @Test
    public void aPageWithoutResultsListsNothingAndAResultOpensItsDetails() {
        // The callback is run the way a finished request would run it, so the loading dialog is
        // shown first.
        AppUtils.showLoadingDialog(activity);
        VideoSearchCallback callback = new VideoSearchCallback(activity);
        // A page without the result markup leaves the list empty.
        callback.onSuccess("<html><body><p>no results</p></body></html>");
        RecyclerView rv = activity.binding.rv;
        assertEquals(0, rv.getAdapter().getItemCount());
        // The results are found by hidden selectors; two rows as the page would give them.
        VideoSearchActivity.getListmap(activity).add(row("First", "http://localhost/1"));
        VideoSearchActivity.getListmap(activity).add(row("Second", "http://localhost/2"));
        rv.getAdapter().notifyDataSetChanged();
        // Robolectric runs no layout pass by itself. Measuring and laying out creates the row
        // views, so child 1, the second row, can be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), started.getComponent().getClassName());
        // Each field goes out under the same key it has in the row.
        assertEquals("Second", started.getStringExtra(VideoSearchCallback.decodeHex("27757672")));
        assertEquals("http://localhost/2", started.getStringExtra(VideoSearchCallback.decodeHex("3c7d64")));
        assertEquals("2024", started.getStringExtra(VideoSearchCallback.decodeHex("277576722e")));
    }
}
