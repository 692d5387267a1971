/*
 * Tests the RC4 tool. Encrypt turns text and key into the cipher stream written as lowercase hex,
 * and decrypt reads that hex back into text. Input that is not hex gives the failure string, and
 * an empty text or key only warns. The other buttons make a random key of 16 hex digits or clear
 * every field. The round trips pass the one result view's output back into the input, so each
 * direction is checked against the other.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityRc4Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Rc4ActivityTest {

    private Rc4Activity open() {
        // The RC4 tool's menu label, shared by all tests through this helper.
        return ToolScreens.openFromMenu(Rc4Activity.class, "381177d16f2a484f04464a29");
    }

    @Test
    public void encryptGivesTheRc4StreamAsHexAndDecryptReadsItBack() {
        ActivityRc4Binding b = open().binding;
        // The published RC4 test vector: key "Key", plain text "Plaintext".
        b.textInputEditText.setText("Plaintext");
        b.textInputEditText1.setText("Key");
        b.button1.performClick();
        // Nine plain bytes give nine cipher bytes, which is 18 hex digits.
        assertEquals("bbf316e8d940af0ad3", b.textview.getText().toString());

        b.textInputEditText.setText("bbf316e8d940af0ad3");
        b.button2.performClick();
        assertEquals("Plaintext", b.textview.getText().toString());

        // Text of several characters, a multi-byte one among them, round trip.
        b.textInputEditText.setText("héllo wörld 123");
        b.textInputEditText1.setText("k3y!");
        b.button1.performClick();
        // The hex result is copied back into the input, so decrypt gets exactly what encrypt
        // wrote.
        b.textInputEditText.setText(b.textview.getText());
        b.button2.performClick();
        // The non-ASCII letters make this pass only if the text is turned into bytes and back the
        // same way in both directions.
        assertEquals("héllo wörld 123", b.textview.getText().toString());
    }

    @Test
    public void textThatIsNoHexCannotBeDecrypted() {
        Rc4Activity activity = open();
        activity.binding.textInputEditText.setText("not hex!");
        activity.binding.textInputEditText1.setText("Key");
        // Spaces and letters outside a to f cannot be read as hex, so decrypt shows the failure
        // string instead of a result.
        activity.binding.button2.performClick();
        assertEquals(activity.getString(R.string.tools_failed), activity.binding.textview.getText().toString());
    }

    @Test
    public void emptyTextOrKeyWarnsAndLeavesTheResult() {
        ActivityRc4Binding b = open().binding;
        b.textview.setText("old");
        b.textInputEditText1.setText("Key");
        // This click has no text and the later decrypt click has no key: two warnings, and the old
        // result stays.
        b.button1.performClick();
        b.textInputEditText.setText("Plaintext");
        b.textInputEditText1.setText("");
        b.button2.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("old", b.textview.getText().toString());
    }

    @Test
    public void keyButtonMakesARandomKeyAndResetClears() {
        ActivityRc4Binding b = open().binding;
        b.button3.performClick();
        String key = b.textInputEditText1.getText().toString();
        // The key is random, so only its form is checked: 16 lowercase hex digits.
        assertTrue(key, key.matches("[0-9a-f]{16}"));
        b.textInputEditText.setText("x");
        b.textview.setText("y");
        // button4 clears the text, the key and the result alike.
        b.button4.performClick();
        assertEquals("", b.textInputEditText.getText().toString());
        assertEquals("", b.textInputEditText1.getText().toString());
        assertEquals("", b.textview.getText().toString());
    }
}
