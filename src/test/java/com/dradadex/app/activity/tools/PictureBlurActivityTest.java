/*
 * Robolectric tests of the picture blur tool. A picked picture is shown in a card as a new bitmap
 * of the same size, drawn through a PorterDuffColorFilter. Moving the radius bar makes another new
 * bitmap. Saving after picking a file that is no picture warns with one toast and leaves no saved
 * file for the media scanner.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dradadex.xk.databinding.ActivityPictureBlurBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureBlurActivityTest {

    /**
     * The menu label passed to ToolScreens.openFromMenu to open this tool.
     */
    private static final String LABEL = "8c49347c69355c7511667e25596e0e60730b796e18";

    @Test
    public void thePickedPictureIsDrawnThroughTheTintIntoANewPictureOfItsSizeForEachRadius() throws Exception {
        PictureBlurActivity activity = ToolScreens.openFromMenu(PictureBlurActivity.class, LABEL);
        ActivityPictureBlurBinding b = activity.binding;
        // A 4 x 2 picture, with black and white alternating along each row and the second row
        // starting on the opposite colour.
        ToolScreens.pick(activity, b.button1, ToolScreens.png("stripes.png", 4, 2,
                Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK));
        assertEquals(View.VISIBLE, b.card.getVisibility());
        Bitmap first = ToolScreens.shown(b.img);
        assertEquals(4, first.getWidth());
        assertEquals(2, first.getHeight());
        // The bitmap on screen is not the one the screen keeps from getBitmap2, so the blur is
        // drawn onto a copy.
        assertNotSame(PictureBlurActivity.getBitmap2(activity), first);

        // The host's RenderScript blurs nothing: what shows is the picture drawn through the tint.
        assertTrue(shadowOf(first).getDescription().endsWith(" with PorterDuffColorFilter"));
        // A new radius makes a new bitmap, still 4 pixels wide.
        b.seekbar.setProgress(10);
        Bitmap second = ToolScreens.shown(b.img);
        assertNotSame(first, second);
        assertEquals(4, second.getWidth());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes files as a device does
    public void savingWithoutAPictureWarns() throws Exception {
        PictureBlurActivity activity = ToolScreens.openFromMenu(PictureBlurActivity.class, LABEL);
        // A picked file that is no picture leaves the screen without one.
        ToolScreens.pick(activity, activity.binding.button1, ToolScreens.notAPicture());
        activity.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // Nothing was handed to the media scanner, so no file was saved.
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().size() > 0);
    }
}
