/*
 * Checks PictureNineActivity, which cuts a picked picture into a three-by-three grid shown in grid
 * and saves the nine pieces to the gallery. ninePicture builds a 205-pixel square of nine colour
 * blocks, so each piece can be recognised by its colour. The test waits on layoutProgress and
 * layoutResult, which switch when cutting and saving end. A second test checks that saving before
 * any cut only warns.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.dradadex.TestSupport;
import com.dradadex.xk.databinding.ActivityPictureNineBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PictureNineActivityTest {

    private static final String LABEL = "8e5d24784b054d461c596d0f627e25";
    private static final int SIZE = 205;
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA,
            Color.YELLOW, Color.BLACK, Color.WHITE, Color.GRAY};

    /** 205 x 205 in nine blocks of colour (borders at 68 and 136). */
    private static File ninePicture() throws Exception {
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The row block times three plus the column block indexes COLOURS in row order.
                // Math.min caps each block at 2, because the last pixel gives 204 / 68 = 3, so the
                // third block runs from 136 to 204 and is 69 wide.
                pixels[y * SIZE + x] = COLOURS[Math.min(2, y / 68) * 3 + Math.min(2, x / 68)];
            }
        }
        return ToolScreens.png("nine.png", SIZE, SIZE, pixels);
    }

    @Test
    public void thePictureIsCutIntoNinePiecesInGridOrderAndSavedOneByOne() throws Exception {
        PictureNineActivity activity = ToolScreens.openFromMenu(PictureNineActivity.class, LABEL);
        ActivityPictureNineBinding b = activity.binding;
        ToolScreens.pick(activity, b.button1, ninePicture());
        TestSupport.await(() -> b.layoutProgress.getVisibility() == View.GONE);
        assertEquals(9, b.grid.getChildCount());
        // Pieces are 667/2049 of a side with 24/2049 between them.
        for (int i = 0; i < 9; i++) {
            Bitmap piece = ToolScreens.shown((ImageView) b.grid.getChildAt(i));
            // Three pieces and two gaps make 3 × 667 + 2 × 24 = 2049. For 205 pixels a piece is
            // 205 × 667 / 2049 ≈ 66.7, truncated to 66, with a gap of about 2.4. Each piece
            // therefore stays inside one 68-pixel block, so its corners (0, 0) and (65, 65) both
            // carry that block's colour.
            assertEquals(66, piece.getWidth());
            assertEquals(COLOURS[i], piece.getPixel(0, 0));
            assertEquals(COLOURS[i], piece.getPixel(65, 65));
        }
        assertEquals(View.GONE, b.img.getVisibility());

        b.button2.performClick();
        TestSupport.await(() -> b.layoutResult.getVisibility() == View.VISIBLE);
        assertEquals(9, ShadowMediaScannerConnection.getSavedPaths().size());
        File[] saved = ToolScreens.galleryFolder().listFiles();
        // Sorting by path puts the files in piece order, provided their names differ only in the
        // single-digit suffix.
        Arrays.sort(saved);
        assertEquals(9, saved.length);
        for (int i = 0; i < 9; i++) {
            assertTrue(saved[i].getName(), saved[i].getName().endsWith("_" + (i + 1) + ".png"));
            // Point (30, 30) lies well inside each saved piece.
            assertEquals(COLOURS[i], BitmapFactory.decodeFile(saved[i].getPath()).getPixel(30, 30));
        }
    }

    @Test
    public void savingBeforeAPictureIsCutWarns() {
        ActivityPictureNineBinding b = ToolScreens.openFromMenu(PictureNineActivity.class, LABEL).binding;
        // Before any cut, button2 gives one toast and saves nothing.
        b.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
