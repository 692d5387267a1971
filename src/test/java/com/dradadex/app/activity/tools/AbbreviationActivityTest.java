/*
 * Tests the abbreviation lookup screen. The input's end icon starts a search that shows the
 * loading dialog, and a failed request closes it. AbbreviationCallback turns a JSON array into a
 * grid of words, replacing any earlier list; clicking a word copies it to the clipboard. Empty
 * input is refused with a toast, and a malformed answer closes the dialog and leaves the grid
 * unset.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AbbreviationActivityTest {

    private AbbreviationActivity activity;

    @Before
    public void open() {
        // The loading dialog is static and shared by every test, so a leftover dialog would hide
        // whether a test created one.
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(AbbreviationActivity.class).setup().get();
    }

    private void clickSearch() {
        // The search is started from the text field's end icon, not from a separate button.
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    @Test
    public void searchSendsTheRequestAndItsFailureClosesTheLoadingDialog() {
        activity.binding.textInputEditText.setText("nba");
        clickSearch();
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // With no answer, no adapter is ever set on the grid.
        assertNull(activity.binding.rv.getAdapter());
    }

    @Test
    public void emptyInputWarnsAndSendsNothing() {
        clickSearch();
        assertEquals(1, ShadowToast.shownToastCount());
        // A null dialog (not merely a hidden one) shows the search never started.
        assertNull(AppUtils.loadingDialog);
    }

    @Test
    public void responseFillsTheGridAndAClickCopiesTheItem() {
        AppUtils.showLoadingDialog(activity);
        // The answer is an array of one object whose decoded key maps to three words.
        String json = "[{\"" + AbbreviationCallback.decodeHex("296e7b6775") + "\":[\"one\",\"two\",\"three\"]}]";
        new AbbreviationCallback(activity).onSuccess(json);
        // The same answer is given twice; a count of 3 rather than 6 shows the second answer
        // replaces the list.
        new AbbreviationCallback(activity).onSuccess(json);
        assertFalse(AppUtils.loadingDialog.isShowing());
        RecyclerView rv = activity.binding.rv;
        // A repeated answer replaces the list.
        assertEquals(3, rv.getAdapter().getItemCount());
        // A RecyclerView creates child views only after measure and layout, so the grid is given a
        // 1000x1000 size before a child is clicked.
        rv.measure(1000, 1000);
        rv.layout(0, 0, 1000, 1000);
        // Child 1 is the second word, so "two" should end up on the clipboard.
        rv.getChildAt(1).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("two", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void malformedResponseLeavesTheListEmpty() {
        AppUtils.showLoadingDialog(activity);
        // Text that is not JSON still closes the dialog but sets no adapter.
        new AbbreviationCallback(activity).onSuccess("[not json]");
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertNull(activity.binding.rv.getAdapter());
        // An answer without the list shows an empty one.
        new AbbreviationCallback(activity).onSuccess("[{}]");
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }
}
