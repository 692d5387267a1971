package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.dradadex.TestSupport;
import com.dradadex.xk.databinding.ActivityPictureSketchBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PictureSketchActivityTest {

    private static final String LABEL = "8f7e25596e0e6f55114b53144669006a7e25";

    @Test
    public void thePickedPictureIsDrawnAsPencilStrokesAlongItsEdges() throws Exception {
        PictureSketchActivity activity = ToolScreens.openFromMenu(PictureSketchActivity.class, LABEL);
        ActivityPictureSketchBinding b = activity.binding;
        // Left half black, right half white: 16 x 2.
        int[] pixels = new int[32];
        Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < 2; y++) {
            Arrays.fill(pixels, y * 16, y * 16 + 8, Color.BLACK);
        }
        // A plus sign in the file's name is part of its path.
        ToolScreens.pick(activity, b.button1, ToolScreens.png("edge+1.png", 16, 2, pixels));
        TestSupport.await(() -> b.img.getDrawable() instanceof BitmapDrawable
                && ToolScreens.shown(b.img).getWidth() == 16 && ToolScreens.shown(b.img).getPixel(7, 0) == Color.BLACK);
        Bitmap sketch = ToolScreens.shown(b.img);
        // Flat areas, dark or light, turn white; the dark side of the edge keeps a stroke.
        assertEquals(Color.WHITE, sketch.getPixel(0, 0));
        assertEquals(Color.BLACK, sketch.getPixel(7, 1));
        assertEquals(Color.WHITE, sketch.getPixel(8, 0));
        assertEquals(Color.WHITE, sketch.getPixel(15, 1));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes files as a device does
    public void savingWithoutAPictureWarns() throws Exception {
        PictureSketchActivity activity = ToolScreens.openFromMenu(PictureSketchActivity.class, LABEL);
        // A picked file that is no picture leaves the screen without one.
        ToolScreens.pick(activity, activity.binding.button1, ToolScreens.notAPicture());
        activity.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
