/*
 * Checks PictureGreyActivity. A 3 x 2 colour PNG picked through button1 is shown, button2 turns it
 * grey in a new bitmap, and button3 saves that bitmap to the gallery under a time-stamped PNG
 * name. The grey step is checked through the shadow bitmap's description of the filter used, not
 * through pixel values.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.xk.databinding.ActivityPictureGreyBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureGreyActivityTest {

    private static final String LABEL = "8f7e25596e0e6e522a767e2458691a";

    @Test
    public void thePickedPictureTurnsGreyAndIsSavedToTheGallery() throws Exception {
        PictureGreyActivity activity = ToolScreens.openFromMenu(PictureGreyActivity.class, LABEL);
        ActivityPictureGreyBinding b = activity.binding;
        ToolScreens.pick(activity, b.button1, ToolScreens.png("colours.png", 3, 2,
                Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.YELLOW));
        assertEquals(View.VISIBLE, b.card.getVisibility());
        Bitmap picked = ToolScreens.shown(b.img);
        // Pixel (2, 0) is the third colour, blue, which shows the PNG was read in row order before
        // any change.
        assertEquals(Color.BLUE, picked.getPixel(2, 0));

        b.button2.performClick();
        Bitmap grey = ToolScreens.shown(b.img);
        // The grey result must be a different bitmap of the same 3 x 2 size.
        assertNotSame(picked, grey);
        assertEquals(3, grey.getWidth());
        assertEquals(2, grey.getHeight());
        // The picture is drawn through a colour matrix of saturation 0.
        assertTrue(shadowOf(grey).getDescription(), shadowOf(grey).getDescription().contains("ColorMatrixColorFilter"));

        b.button3.performClick();
        TestSupport.await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(ToolScreens.galleryFolder(), saved.getParentFile());
        // The name must be eight digits, an underscore, six digits and .png.
        assertTrue(saved.getName(), saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(3, file.getWidth());
        assertEquals(2, file.getHeight());
    }

    @Test
    public void withoutAPictureGreyAndSaveOnlyWarn() {
        ActivityPictureGreyBinding b = ToolScreens.openFromMenu(PictureGreyActivity.class, LABEL).binding;
        // With nothing picked, each button shows its own toast, hence two toasts, and nothing is
        // saved.
        b.button2.performClick();
        b.button3.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
