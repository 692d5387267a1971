package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.widget.KWebView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameSearchActivityTest {

    private GameSearchActivity activity;

    @Before
    public void open() {
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
    }

    private void clickSearch() {
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    private ShadowWebView web() throws Exception {
        java.lang.reflect.Field f = GameSearchActivity.class.getDeclaredField("webView");
        f.setAccessible(true);
        return shadowOf((KWebView) f.get(activity));
    }

    @Test
    public void emptyInputWarnsAndLoadsNothing() throws Exception {
        clickSearch();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, web().getLastLoadedUrl());
    }

    @Test
    public void theLoadedPageIsListedAndAClickOpensTheGame() throws Exception {
        ShadowWebView web = web();
        // Pages load: the web view reads the loaded page's HTML.
        web.performSuccessfulPageLoadClientCallbacks();
        activity.binding.textInputEditText.setText("ab");
        clickSearch();
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The address is a hidden string, blank at run time, followed by the typed word.
        assertEquals("ab", web.getLastLoadedUrl());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The markers that cut the page into games are hidden strings, blank at run time: every
        // character of the page then stands for one game.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson("xy"));
        TestSupport.await(() -> activity.binding.rv.getAdapter() != null);
        assertTrue(!AppUtils.loadingDialog.isShowing());
        RecyclerView rv = activity.binding.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("y", started.getStringExtra(""));

        // A second search is parsed off the UI thread: the shown list stays as it is till the new one is set.
        RecyclerView.Adapter<?> first = rv.getAdapter();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson("abc"));
        Thread.sleep(200);
        assertEquals(2, first.getItemCount());
        TestSupport.await(() -> rv.getAdapter().getItemCount() == 3);
    }
}
