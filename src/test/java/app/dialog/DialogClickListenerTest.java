/*
 * Robolectric tests that open tool dialogs through the launcher's menu action, using the name
 * CommonUtils.decodeXorHex gives for a hex string, then press the buttons and check the input's
 * error state, whether the dialog stays open and, for the account tool, the address of the
 * activity it starts.
 */
package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.CommonUtils;
import com.dradadex.app.MainActivityTest;
import com.dradadex.app.activity.tools.ToolsActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.sdlypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The tool menu's one-field dialogs, opened by the launcher under their tools' names. */
@RunWith(RobolectricTestRunner.class)
public class DialogClickListenerTest {

    /**
     * Idles the main looper after the menu action so queued work has run and the dialog exists
     * before it is fetched as the latest one.
     */
    private static AlertDialog openTool(ToolsActivity a, String hex) {
        CommonUtils.handleMenuAction(a, CommonUtils.decodeXorHex(hex));
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static ToolsActivity tools() {
        // Networking is switched off before the activity is set up, so nothing reaches a real
        // host.
        MainActivityTest.offline();
        return Robolectric.buildActivity(ToolsActivity.class).setup().get();
    }

    /**
     * Blank input and 0 are both refused: the dialog stays open with the error shown, typing
     * clears the error before the next press, and the negative button closes it even with the
     * error still set.
     */
    @Test
    public void theNumberDialogRefusesBlankAndZeroAndClearsItsErrorOnTyping() {
        AlertDialog dialog = openTool(tools(), "8d73215c6e086b5816424b26");
        TextInputLayout layout = dialog.findViewById(R.id.textInputLayout);
        TextInputEditText input = dialog.findViewById(R.id.textInputEditText);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(layout.isErrorEnabled());
        // Changing the text alone clears the error, before any button is pressed.
        input.setText("0");
        assertFalse(layout.isErrorEnabled());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(layout.isErrorEnabled());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * An empty press shows the error; a valid number closes the dialog and starts an activity
     * whose data address contains that number.
     */
    @Test
    public void theAccountDialogOpensItsPageForTheNumber() {
        ToolsActivity a = tools();
        AlertDialog dialog = openTool(a, "3b00b55c0c527121525826724732");
        TextInputLayout layout = dialog.findViewById(R.id.textInputLayout);
        TextInputEditText input = dialog.findViewById(R.id.textInputEditText);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(layout.isErrorEnabled());
        input.setText("10001");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity reads the intent Robolectric recorded; nothing is actually
        // launched.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("10001"));
    }
}
