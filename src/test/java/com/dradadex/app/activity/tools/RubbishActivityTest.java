/*
 * Tests the lookup screen that searches a term and shows what kind it is. The search icon warns on
 * empty input, and otherwise starts a request under the shared loading dialog. ResultHandler with
 * code 5 reads a JSON object holding a list of items, each with a name and an explanation. It
 * shows the first item's explanation in a card and all the names in reverse order. item builds
 * those entries with the handler's own decoder, so the keys match what it reads.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RubbishActivityTest {

    private RubbishActivity activity;

    @Before
    public void open() {
        // Clearing the static dialog stops one left over from another test from answering the
        // isShowing checks.
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(RubbishActivity.class).setup().get();
    }

    private void clickSearch() {
        // The search button is the text input layout's end icon, found by Material's id.
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    /**
     * Both keys come from the handler's decoder, so the map is read as one entry of the answer's
     * list.
     */
    private static Map<String, Object> item(String name, String explain) {
        Map<String, Object> m = new HashMap<>();
        m.put(ResultHandler.decodeHexXorA("5d1f1f1a0b"), name);
        m.put(ResultHandler.decodeHexXorA("5d0f0b1738330d0e0a"), explain);
        return m;
    }

    @Test
    public void searchSendsTheRequestAndEmptyInputWarns() {
        clickSearch();
        assertEquals(1, ShadowToast.shownToastCount());
        activity.binding.textInputEditText.setText("battery");
        clickSearch();
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void theAnswerShowsTheFirstExplanationAndTheNamesLastFirst() {
        AppUtils.showLoadingDialog(activity);
        // One object whose list field holds the items in the order first, second.
        String json = new Gson().toJson(Collections.singletonMap(ResultHandler.decodeHexXorA("4d071717"),
                Arrays.asList(item("first", "<b>kind one</b>"), item("second", "kind two"))));
        new ResultHandler(5, activity).onSuccess(json);
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, activity.binding.cardview.getVisibility());
        // Only the first item's explanation is shown, and its bold tags are rendered rather than
        // shown as text.
        assertEquals("kind one", activity.binding.textview1.getText().toString());
        String names = activity.binding.textview2.getText().toString();
        // The names appear in reverse order, so the last item comes first and the first item last.
        assertTrue(names.startsWith("second") && names.endsWith("first"));
    }

    @Test
    public void aMalformedAnswerShowsNothing() {
        AppUtils.showLoadingDialog(activity);
        // Emptied first, so any text found here afterwards must have come from the handler.
        activity.binding.textview2.setText("");
        new ResultHandler(5, activity).onSuccess("<html>");
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals("", activity.binding.textview2.getText().toString());
        // A well-formed answer with an empty list also leaves the names empty.
        new ResultHandler(5, activity).onSuccess(new Gson().toJson(Collections.singletonMap(ResultHandler.decodeHexXorA("4d071717"), Collections.emptyList())));
        assertEquals("", activity.binding.textview2.getText().toString());
    }
}
