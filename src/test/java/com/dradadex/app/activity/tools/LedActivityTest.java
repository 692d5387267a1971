/*
 * Checks the LED text tool. It checks that the text field, the two seek bars and the two colour
 * cards shape the preview banner, and that start hands those settings to the show screen through
 * intent extras. The screen is opened through ToolScreens.openFromMenu, and chooseColor drives the
 * colour picker dialog fragment as a user would.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dradadex.xk.databinding.ActivityLedBinding;
import com.dradadex.xk.widget.LedTextView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LedActivityTest {

    private LedActivity open() {
        return ToolScreens.openFromMenu(LedActivity.class, "260901a25d217f6f224d483a725c2c");
    }

    /**
     * Converts sp to pixels with the view's display metrics, the unit that getTextSize reports.
     */
    private static float sp(View view, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, view.getResources().getDisplayMetrics());
    }

    /** Opens the colour picker with the card, moves the picker to color and selects it. */
    private static void chooseColor(LedActivity activity, View card, int color) {
        // Clicking the card adds a ColorPickerDialog fragment, and idling the looper commits it.
        // The loop keeps the last ColorPickerDialog it finds.
        card.performClick();
        ShadowLooper.idleMainLooper();
        ColorPickerDialog picker = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ColorPickerDialog) {
                picker = (ColorPickerDialog) fragment;
            }
        }
        // The colour is set on the picker before its positive button is pressed, so the button
        // reports that colour to the screen.
        picker.onColorChanged(color);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal and the colour result finish before the caller checks the
        // preview.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void textBarsAndColoursShapeThePreview() {
        LedActivity activity = open();
        ActivityLedBinding b = activity.binding;
        b.textInputEditText.setText("Hello LED");
        assertEquals("Hello LED", b.mv.getContent());
        // A size bar at 80 gives text of 40 sp.
        b.seekbar1.setProgress(80);
        assertEquals(sp(b.mv, 40), b.mv.getTextSize(), 0.01f);
        // The speed bar's progress is used as the speed as it stands, so 30 gives 30.
        b.seekbar2.setProgress(30);
        assertEquals(30, b.mv.getTextSpeed());

        // The first card sets the banner's text colour and its own swatch. The second card sets
        // the banner's background and its swatch.
        chooseColor(activity, b.selectColor1, Color.RED);
        assertEquals(Color.RED, b.mv.getTextColor());
        assertEquals(Color.RED, ((ColorDrawable) b.textColor.getBackground()).getColor());
        chooseColor(activity, b.selectColor2, Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) b.mv.getBackground()).getColor());
        assertEquals(Color.BLUE, ((ColorDrawable) b.backColor.getBackground()).getColor());
    }

    @Test
    public void startOpensTheShowWhichTakesItsSettingsFromTheIntent() {
        LedActivity activity = open();
        activity.binding.textInputEditText.setText("Hi");
        activity.binding.seekbar1.setProgress(64);
        // Start launches LedShowActivity, and the test then builds that activity from the same
        // intent.
        activity.binding.button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), intent.getComponent().getClassName());

        LedTextView mv = Robolectric.buildActivity(LedShowActivity.class, intent).setup().get().binding.mv;
        // The extras' names are hidden strings, blank at run time: they all share one name, and the
        // last one put (the size bar) is what every int read of the show gets.
        String name = LedShowActivity.stringDecrypt("", 24);
        int value = intent.getIntExtra(name, -1);
        assertEquals(64, value);
        // With 64 on the size bar, the show's text size is 64 sp, its speed is 64 and its colour
        // is the int 64, all read from that one extra.
        assertEquals(sp(mv, value), mv.getTextSize(), 0.01f);
        assertEquals(value, mv.getTextSpeed());
        assertEquals(value, mv.getTextColor());
    }

    @Test
    public void emptyTextWarnsAndStartsNothing() {
        LedActivity activity = open();
        // With no text, start shows one toast and launches nothing.
        activity.binding.button.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
