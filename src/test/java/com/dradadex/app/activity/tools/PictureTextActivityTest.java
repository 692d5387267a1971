/*
 * Checks PictureTextActivity, which redraws a picked picture as text in blocks of 8 pixels, writes
 * it to the cache as text_picture.png, and saves it to the gallery with button3. Width and height
 * are cut down to whole blocks, but a picture narrower than one block keeps its size. A missing
 * picture or missing text stops the work with a toast or an input error before any file is
 * written.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.dradadex.TestSupport;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityPictureTextBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureTextActivityTest {

    private static final String LABEL = "8f7e25596e0e61701162483a72691a";

    @Test
    public void thePictureIsRedrawnInTextAndSavedToTheGallery() throws Exception {
        PictureTextActivity activity = ToolScreens.openFromMenu(PictureTextActivity.class, LABEL);
        ActivityPictureTextBinding b = activity.binding;
        // 20 x 12: blocks of 8 pixels, so the text picture is cut down to 16 x 8.
        ToolScreens.pick(activity, b.button1, ToolScreens.solidPng("photo.png", 20, 12, Color.rgb(200, 40, 40)));
        // The picked bitmap is kept so the wait can tell when img switches to a new one.
        Bitmap picked = ToolScreens.shown(b.img);
        b.textInputEditText.setText("爱你");
        b.button2.performClick();
        TestSupport.await(() -> ToolScreens.shown(b.img) != picked);
        Bitmap text = ToolScreens.shown(b.img);
        assertEquals(16, text.getWidth());
        assertEquals(8, text.getHeight());
        // Decoding the cached text_picture.png confirms it was written with the same 16-pixel
        // width.
        File cached = new File(activity.getCacheDir(), "text_picture.png");
        assertEquals(16, BitmapFactory.decodeFile(cached.getPath()).getWidth());

        b.button3.performClick();
        TestSupport.await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(ToolScreens.galleryFolder(), saved.getParentFile());
        assertEquals(8, BitmapFactory.decodeFile(saved.getPath()).getHeight());
    }

    @Test
    public void aPictureNarrowerThanABlockKeepsItsSize() throws Exception {
        PictureTextActivity activity = ToolScreens.openFromMenu(PictureTextActivity.class, LABEL);
        ActivityPictureTextBinding b = activity.binding;
        // 6 x 5 is smaller than one block on both sides. Cutting to whole blocks would give 6 / 8
        // = 0, yet the width stays 6.
        ToolScreens.pick(activity, b.button1, ToolScreens.solidPng("small.png", 6, 5, Color.BLUE));
        Bitmap picked = ToolScreens.shown(b.img);
        b.textInputEditText.setText("a");
        b.button2.performClick();
        TestSupport.await(() -> ToolScreens.shown(b.img) != picked);
        assertEquals(6, ToolScreens.shown(b.img).getWidth());
    }

    @Test
    public void missingPictureOrTextStopsBeforeAnyWork() throws Exception {
        PictureTextActivity activity = ToolScreens.openFromMenu(PictureTextActivity.class, LABEL);
        ActivityPictureTextBinding b = activity.binding;
        // With text but no picture, button2 and button3 each give one toast.
        b.textInputEditText.setText("x");
        b.button2.performClick();
        b.button3.performClick();
        assertEquals(2, ShadowToast.shownToastCount());

        ToolScreens.pick(activity, b.button1, ToolScreens.solidPng("p.png", 8, 8, Color.RED));
        // With a picture but empty text, the error is shown on textInputLayout instead of a toast,
        // and no cache file is created.
        b.textInputEditText.setText("");
        b.button2.performClick();
        assertTrue(b.textInputLayout.isErrorEnabled());
        assertEquals(activity.getString(R.string.tools_input_empty), b.textInputLayout.getError().toString());
        assertTrue(!new File(activity.getCacheDir(), "text_picture.png").exists());
    }
}
