package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.ActivityPictureBlurBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureBlurActivityTest {

    private static final String LABEL = "8c49347c69355c7511667e25596e0e60730b796e18";

    @Test
    public void thePickedPictureIsBlurredAgainForEachRadius() throws Exception {
        PictureBlurActivity activity = ToolScreens.openFromMenu(PictureBlurActivity.class, LABEL);
        ActivityPictureBlurBinding b = activity.binding;
        ToolScreens.pick(activity, b.button1, ToolScreens.png("stripes.png", 4, 2,
                Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK));
        assertEquals(View.VISIBLE, b.card.getVisibility());
        Bitmap first = ToolScreens.shown(b.img);
        assertEquals(4, first.getWidth());
        assertEquals(2, first.getHeight());
        assertNotSame(PictureBlurActivity.getBitmap2(activity), first);

        b.seekbar.setProgress(10);
        Bitmap second = ToolScreens.shown(b.img);
        assertNotSame(first, second);
        assertEquals(4, second.getWidth());
    }

    @Test
    public void savingFindsNoFileNameAsItIsHidden() throws Exception {
        PictureBlurActivity activity = ToolScreens.openFromMenu(PictureBlurActivity.class, LABEL);
        ToolScreens.pick(activity, activity.binding.button1, ToolScreens.solidPng("grey.png", 3, 3, Color.GRAY));
        activity.binding.button2.performClick();
        // Folder and file name are hidden strings, blank at run time: the file would be the folder
        // itself, so nothing is written and the loading dialog closes.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File folder = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
                + PictureBlurActivity.stringDecrypt("", 0x48) + activity.getString(com.dradadex.sdlypro.R.string.app_name)
                + PictureBlurActivity.stringDecrypt("", 0x48));
        assertTrue(folder.isDirectory());
        assertEquals(0, folder.list().length);
    }

    @Test
    public void savingWithoutAPictureWarns() {
        PictureBlurActivity activity = ToolScreens.openFromMenu(PictureBlurActivity.class, LABEL);
        activity.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().size() > 0);
    }
}
