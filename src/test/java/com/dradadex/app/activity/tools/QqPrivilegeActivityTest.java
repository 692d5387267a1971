/*
 * Tests the account privilege lookup screen. The text field's search icon warns on empty input,
 * and otherwise starts a request under the shared loading dialog. QqPrivilegeResponseCallback
 * turns a JSON answer into a shown name and a list of privileges, or hides the panel and toasts
 * when the answer cannot be read. Each test opens a fresh activity with AppUtils.loadingDialog
 * cleared, because that static field outlives a single test.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
public class QqPrivilegeActivityTest {

    private QqPrivilegeActivity activity;

    @Before
    public void open() {
        // Clearing the static dialog stops a dialog left over from an earlier test from answering
        // the isShowing checks.
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(QqPrivilegeActivity.class).setup().get();
    }

    private void clickSearch() {
        // The search button is the text input layout's end icon, found by Material's id because
        // the binding has no field for it.
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    @Test
    public void searchSendsTheRequestAndEmptyInputWarns() {
        clickSearch();
        assertEquals(1, ShadowToast.shownToastCount());
        activity.binding.textInputEditText.setText("10001");
        // With text present the request goes out, and the loading dialog shows while it runs.
        clickSearch();
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void theAnswerShowsTheAccountAndItsPrivileges() {
        AppUtils.showLoadingDialog(activity);
        Map<String, Object> answer = new HashMap<>();
        // The keys are made with the callback's own decoder, so they match the keys it reads from
        // the answer.
        answer.put(QqPrivilegeResponseCallback.decodeHex("44696a6e"), "Pony");
        answer.put(QqPrivilegeResponseCallback.decodeHex("4b7171737375"), "http://localhost/a.png");
        answer.put(QqPrivilegeResponseCallback.decodeHex("4e637373"),
                Arrays.asList(Collections.singletonMap("k", "one"), Collections.singletonMap("k", "two")));
        // Gson turns the map into the JSON string the callback parses.
        new QqPrivilegeResponseCallback(activity).onSuccess(new Gson().toJson(answer));
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, activity.binding.constraint.getVisibility());
        assertEquals("Pony", activity.binding.name.getText().toString());
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void aMalformedAnswerHidesThePanelAndSaysSo() {
        AppUtils.showLoadingDialog(activity);
        // Text that is not JSON: the callback still closes the loading dialog, leaves the panel
        // gone, shows one toast and sets no adapter on the list.
        new QqPrivilegeResponseCallback(activity).onSuccess("<html>");
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals(View.GONE, activity.binding.constraint.getVisibility());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(activity.binding.rv.getAdapter());
    }
}
