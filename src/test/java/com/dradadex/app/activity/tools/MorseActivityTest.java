/*
 * Checks the Morse tool. Encoding writes one slash-terminated symbol per character, the result can
 * be copied to the clipboard, and decoding turns the symbols back into upper-case text. Unknown
 * symbols give the failure text, and empty input only warns.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityMorseBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MorseActivityTest {

    private MorseActivity open() {
        return ToolScreens.openFromMenu(MorseActivity.class, "8c77384f7039487321524721");
    }

    @Test
    public void encodeWritesOneSymbolPerCharacterAndDecodeReadsThemBack() {
        ActivityMorseBinding b = open().binding;
        // "Sos 42, é" has nine characters, counting the comma and both spaces, so the pattern
        // expects exactly nine symbols.
        b.textInputEditText.setText("Sos 42, é");
        b.button1.performClick();
        String morse = b.textview.getText().toString();
        assertTrue(morse, morse.matches("([.-]+/){9}"));
        String[] symbols = morse.split("/");
        // The same letter, in either case, gives the same symbol; others differ.
        assertEquals(symbols[0], symbols[2]);
        assertTrue(!symbols[0].equals(symbols[1]));
        // Text is upper-cased; 'É' is not in the table: its code point is written in binary.
        assertEquals(Integer.toBinaryString('É').replace('0', '.').replace('1', '-'), symbols[8]);

        // Copy puts the encoded text on the clipboard as its first item.
        b.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) b.copy.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(morse, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Decoding the encoder's own output returns the upper-cased input, including 'É', which is
        // read back from its binary form.
        b.textInputEditText.setText(morse);
        b.button2.performClick();
        assertEquals("SOS 42, É", b.textview.getText().toString());
    }

    @Test
    public void symbolsThatAreNeitherMorseNorBinaryCannotBeRead() {
        MorseActivity activity = open();
        // "abc/" is one symbol of letters, so it is neither dots and dashes nor binary, and
        // decoding shows the failure text.
        activity.binding.textInputEditText.setText("abc/");
        activity.binding.button2.performClick();
        assertEquals(activity.getString(R.string.tools_failed), activity.binding.textview.getText().toString());
    }

    @Test
    public void emptyInputWarnsAndLeavesTheResult() {
        ActivityMorseBinding b = open().binding;
        b.textview.setText("old");
        // With empty input, each button shows its own toast and leaves the result text alone, so
        // there are two toasts and "old" remains.
        b.button1.performClick();
        b.button2.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("old", b.textview.getText().toString());
    }
}
