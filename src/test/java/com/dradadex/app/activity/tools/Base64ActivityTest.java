/*
 * Checks that both Base64 buttons refuse empty input with a toast each and leave the existing
 * result text untouched; the screen is opened through ToolScreens.openFromMenu with an encoded
 * menu key.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import com.dradadex.xk.databinding.ActivityBase64Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Base64ActivityTest {

    private ActivityBase64Binding open() {
        return ToolScreens.openFromMenu(Base64Activity.class, "282312165302d16f2a484f04464a29").binding;
    }

    @Test
    public void emptyInputWarnsAndLeavesTheResult() {
        ActivityBase64Binding b = open();
        b.textview.setText("old");
        b.button1.performClick();
        // Each button warns once, which makes two toasts, and "old" stays in the result.
        b.button2.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("old", b.textview.getText().toString());
    }
}
