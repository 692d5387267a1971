/*
 * Tests the screen colour tool: each tap on the full-screen layout gives it the next colour of a
 * fixed sequence as its background, and the tap after the last colour finishes the activity.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.dradadex.xk.databinding.ActivityScreenBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {

    @Test
    public void tapsStepThroughGreenBlueAndWhiteThenClose() {
        ScreenActivity activity = ToolScreens.openFromMenu(ScreenActivity.class, "8f543e6a5c2c70781268653b5f452366533e");
        ActivityScreenBinding b = activity.binding;
        // The exact ARGB values the screen sets, in order, each compared with the colour of the
        // layout's ColorDrawable.
        int[] colours = {0xFF00FF01, 0xFF0000FE, 0xFFFFFFFF};
        for (int colour : colours) {
            b.linear1.performClick();
            assertEquals(colour, ((ColorDrawable) b.linear1.getBackground()).getColor());
            // The screen stays open while colours remain.
            assertFalse(activity.isFinishing());
        }
        // A fourth tap, after white, ends the screen.
        b.linear1.performClick();
        assertTrue(activity.isFinishing());
    }
}
