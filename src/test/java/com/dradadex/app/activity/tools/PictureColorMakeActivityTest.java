/*
 * Exercises PictureColorMakeActivity, which shows a solid picture in img whose width and height
 * follow seekbar1 and seekbar2 and whose colour comes from a ColorPickerDialog. After selectColor
 * is clicked, the test finds the picker among the support fragments, sets a colour and presses the
 * positive button. It then saves through button1 and decodes the PNG written to the gallery
 * folder. The starting picture is white and 1080 wide.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dradadex.TestSupport;
import com.dradadex.xk.databinding.ActivityPictureColorMakeBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureColorMakeActivityTest {

    @Test
    public void aPictureOfTheChosenSizeAndColourIsMadeAndSaved() {
        PictureColorMakeActivity activity = ToolScreens.openFromMenu(PictureColorMakeActivity.class, "8d5d1547613b577e255b6d3e525921");
        ActivityPictureColorMakeBinding b = activity.binding;
        Bitmap start = ToolScreens.shown(b.img);
        assertEquals(1080, start.getWidth());
        assertEquals(Color.WHITE, start.getPixel(0, 0));

        // Progress maps straight to pixels here: 40 and 30 give a 40 x 30 picture.
        b.seekbar1.setProgress(40);
        b.seekbar2.setProgress(30);
        assertEquals(40, ToolScreens.shown(b.img).getWidth());
        assertEquals(30, ToolScreens.shown(b.img).getHeight());

        // The colour picker: the user moves it to a colour and selects.
        int colour = Color.argb(200, 10, 120, 230);
        b.selectColor.performClick();
        // The picker is added as a fragment, so the looper must run before getFragments lists it.
        ShadowLooper.idleMainLooper();
        ColorPickerDialog picker = null;
        // The last ColorPickerDialog found is kept. If none was added, picker stays null and the
        // next call throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ColorPickerDialog) {
                picker = (ColorPickerDialog) fragment;
            }
        }
        // onColorChanged sets the colour as a drag in the dialog would, and the positive button
        // then applies it to the picture.
        picker.onColorChanged(colour);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Bitmap made = ToolScreens.shown(b.img);
        assertEquals(40, made.getWidth());
        // The far corner (39, 29) shows that the colour fills the whole resized picture.
        assertEquals(colour, made.getPixel(39, 29));

        b.button1.performClick();
        // The save finishes asynchronously, so the test waits until the scanner has recorded a
        // path.
        TestSupport.await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(ToolScreens.galleryFolder(), saved.getParentFile());
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(40, file.getWidth());
        assertEquals(30, file.getHeight());
        // PNG keeps the colour (to within rounding of the translucent channels).
        int pixel = file.getPixel(20, 15);
        assertEquals(Color.alpha(colour), Color.alpha(pixel));
        assertEquals(Color.blue(colour), Color.blue(pixel), 1);
        assertEquals(Color.green(colour), Color.green(pixel), 1);
        assertTrue(saved.getName().endsWith(".png"));
    }
}
