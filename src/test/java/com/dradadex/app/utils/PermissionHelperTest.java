package com.dradadex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.ufeddu62cufeedu642;
import com.dradadex.sdlypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The root check. It asks su only where a device keeps it (never a desktop's su), so on the test
 * host it refuses: the root command is not run and the permission prompt shows instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void withoutRootTheCustomValueIsRefusedWithThePermissionPrompt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertFalse(PermissionHelper.isGranted());

        // The tool menu's entry whose custom value is applied with root rights.
        ufeddu62cufeedu642.handleMenuAction(activity, ufeddu62cufeedu642.decodeXorHex("2e1419ad5b1148722d"));
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        choices.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(choices, custom);
        ((EditText) custom.findViewById(R.id.textInputEditText)).setText("320");
        // The show listener set this button's click handler, which runs at once. (The prompt's
        // animation names an asset that this build lacks; its failure arrives on the looper later.)
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertFalse(custom.isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(custom, prompt);
        assertTrue(prompt.isShowing());
        assertEquals(ufeddu62cufeedu642.decodeXorHex("8c7137f23d001b927b1e6a7009"),
                ((TextView) prompt.findViewById(R.id.title)).getText().toString());
    }
}
