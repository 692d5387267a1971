/*
 * Checks PictureColorActivity's colour reading: a 2 x 2 PNG is picked through button1, touches are
 * sent over chosen pixels, and hex, rgb, color and the clipboard are read back. touchPixel maps a
 * pixel centre through img's image matrix and padding, so a touch lands on the intended pixel
 * whatever scaling the view applies. The second test shows that a touch with no picture, or one
 * beside it, leaves the default white.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;

import com.dradadex.xk.databinding.ActivityPictureColorBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PictureColorActivityTest {

    /** Touches the shown picture over its pixel (x, y). */
    private static void touchPixel(ActivityPictureColorBinding b, int x, int y) {
        Matrix matrix = b.img.getImageMatrix();
        // Adding 0.5 aims at the centre of the pixel, so rounding in the mapping cannot push the
        // touch into a neighbouring pixel.
        float[] point = {x + 0.5f, y + 0.5f};
        matrix.mapPoints(point);
        // The image matrix only maps into the view's content area, so the padding is added to get
        // the view coordinates the touch event uses.
        b.img.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                point[0] + b.img.getPaddingLeft(), point[1] + b.img.getPaddingTop(), 0));
    }

    @Test
    public void touchingThePictureShowsTheColourUnderTheFingerAndCopiesIt() throws Exception {
        PictureColorActivity activity = ToolScreens.openFromMenu(PictureColorActivity.class, "8f7e25596e0e626a197e613b");
        ActivityPictureColorBinding b = activity.binding;
        int orange = Color.rgb(255, 128, 0);
        int teal = Color.rgb(0, 128, 128);
        ToolScreens.pick(activity, b.button1, ToolScreens.png("two.png", 2, 2, orange, teal, Color.BLACK, Color.WHITE));
        // Runs pending main-thread work before the image matrix is read.
        ShadowLooper.idleMainLooper();

        touchPixel(b, 0, 0);
        // Orange (255, 128, 0) shows as uppercase FF8000 with no alpha, and rgb shows as
        // comma-separated decimals.
        assertEquals("#FF8000", b.hex.getText().toString());
        assertEquals("255, 128, 0", b.rgb.getText().toString());
        assertEquals(orange, ((ColorDrawable) b.color.getBackground()).getColor());
        touchPixel(b, 1, 0);
        assertEquals("#008080", b.hex.getText().toString());
        assertEquals("0, 128, 128", b.rgb.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy button replaces the clipboard's primary clip, so after both clicks only the
        // rgb text remains.
        b.copyHex.performClick();
        assertEquals("#008080", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        b.copyRgb.performClick();
        assertEquals("0, 128, 128", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void touchesBesideThePictureOrBeforeOneIsPickedChangeNothing() throws Exception {
        PictureColorActivity activity = ToolScreens.openFromMenu(PictureColorActivity.class, "8f7e25596e0e626a197e613b");
        ActivityPictureColorBinding b = activity.binding;
        // A touch at view point (1, 1) before any picture is picked leaves hex at its starting
        // #FFFFFF.
        b.img.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("#FFFFFF", b.hex.getText().toString());
        ToolScreens.pick(activity, b.button1, ToolScreens.solidPng("red.png", 2, 2, Color.RED));
        ShadowLooper.idleMainLooper();
        // Pixel (5, 5) lies outside the 2 x 2 picture, so the mapped touch falls beside it and the
        // colour stays unchanged.
        touchPixel(b, 5, 5);
        assertEquals("#FFFFFF", b.hex.getText().toString());
    }
}
