/*
 * Robolectric tests of the watermark tool. A picked picture is shown unchanged while the text
 * field is empty, and the field shows an error. Typing text shows a new marked copy of the same
 * size. Each change of a bar or of the toggle draws a new copy, and clearing the text brings back
 * the same bitmap that was first shown. Saving after picking a file that is no picture warns with
 * one toast.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityPictureWaterBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureWaterActivityTest {

    /**
     * The menu label passed to ToolScreens.openFromMenu to open this tool.
     */
    private static final String LABEL = "8f7e25596e0e626f2a46560451683d";

    @Test
    public void typedTextMarksACopyOfThePictureAndEmptyTextShowsItPlain() throws Exception {
        PictureWaterActivity activity = ToolScreens.openFromMenu(PictureWaterActivity.class, LABEL);
        ActivityPictureWaterBinding b = activity.binding;
        // A solid cyan 8 x 6 picture, so any pixel of the unmarked picture is cyan.
        ToolScreens.pick(activity, b.button1, ToolScreens.solidPng("sky.png", 8, 6, Color.CYAN));
        assertEquals(View.VISIBLE, b.constraint.getVisibility());
        // No text yet: the picture is shown as picked and the text field asks for text.
        Bitmap plain = ToolScreens.shown(b.img);
        assertEquals(Color.CYAN, plain.getPixel(0, 0));
        assertTrue(b.textInputLayout.isErrorEnabled());

        b.textInputEditText.setText("© me");
        Bitmap marked = ToolScreens.shown(b.img);
        // The mark is drawn onto a copy; the plain bitmap is kept for when the text is cleared.
        assertNotSame(plain, marked);
        assertEquals(8, marked.getWidth());
        assertEquals(6, marked.getHeight());
        // Each change of a bar redraws the mark on a new copy.
        b.seekbar3.setProgress(40);
        assertNotSame(marked, ToolScreens.shown(b.img));
        // Switching the toggle redraws too, and the result keeps the picture's width of 8.
        b.toggle.check(R.id.b2);
        assertEquals(8, ToolScreens.shown(b.img).getWidth());

        b.textInputEditText.setText("");
        // assertSame: clearing the text shows the very bitmap kept from the pick, not a redraw of
        // it.
        assertSame(plain, ToolScreens.shown(b.img));
        assertTrue(b.textInputLayout.isErrorEnabled());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes files as a device does
    public void savingWithoutAPictureWarns() throws Exception {
        // In native graphics mode the file below fails to decode as it would on a device.
        PictureWaterActivity activity = ToolScreens.openFromMenu(PictureWaterActivity.class, LABEL);
        // A picked file that is no picture leaves the screen without one.
        ToolScreens.pick(activity, activity.binding.button1, ToolScreens.notAPicture());
        activity.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
