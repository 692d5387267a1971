/*
 * Checks the special-text tool screen after opening it through the tool menu. Converting puts the
 * chosen combining mark after every character of the input. The list chooses which mark is used,
 * copy puts the result on the clipboard, and clear empties both the input and the result. A blank
 * input only shows a warning.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.dradadex.xk.databinding.ActivitySpecialBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {

    /**
     * Goes through ToolScreens.openFromMenu, so the screen is started by the same menu action a
     * tool chip fires and not built directly.
     */
    private ActivitySpecialBinding open() {
        return ToolScreens.openFromMenu(SpecialActivity.class, "8d6e305f48246c7011617a304b730b796e18").binding;
    }

    @Test
    public void theChosenMarkFollowsEveryCharacter() {
        ActivitySpecialBinding b = open();
        // The input holds a space and an emoji. The expected output gives each of them one mark,
        // so the emoji, a surrogate pair in Java, gets a single mark after it and is never split.
        b.textInputEditText.setText("ab 😀");
        b.button2.performClick();
        // The first style (strike-through) is chosen at the start.
        assertEquals("a\u0336b\u0336 \u0336😀\u0336", b.textview.getText().toString());
        // Picking the second style of the list (underline).
        b.textInputEditText1.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // The list click above only changes the chosen mark, so the text has to be converted again
        // before the result shows the underline.
        b.button2.performClick();
        assertEquals("a\u0332b\u0332 \u0332😀\u0332", b.textview.getText().toString());
        b.copy.performClick();
        // The clipboard is read back from the system service, so the test checks what copy stored
        // and not what the text view shows.
        ClipboardManager clipboard = (ClipboardManager) b.copy.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a\u0332b\u0332 \u0332😀\u0332", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        b.button1.performClick();
        assertEquals("", b.textInputEditText.getText().toString());
        assertEquals("", b.textview.getText().toString());
    }

    @Test
    public void emptyInputWarnsAndLeavesTheResult() {
        ActivitySpecialBinding b = open();
        // Fills the result in advance, so the test can show that a blank conversion leaves it
        // untouched.
        b.textview.setText("old");
        b.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("old", b.textview.getText().toString());
    }
}
