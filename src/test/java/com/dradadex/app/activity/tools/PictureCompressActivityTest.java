/*
 * Checks that PictureCompressActivity scales a large picked picture down and writes it to the
 * gallery as a smaller JPEG, showing both file sizes through AppUtils.formatFileSize. Random noise
 * keeps the PNG from compressing well, which makes the size comparison meaningful. The second test
 * covers pressing button2 with nothing picked.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.ActivityPictureCompressBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PictureCompressActivityTest {

    private static final String LABEL = "8f7e25596e0e626b056c5b15";

    @Test
    public void aLargePictureIsScaledToFitAndWrittenAsJpegInTheGallery() throws Exception {
        PictureCompressActivity activity = ToolScreens.openFromMenu(PictureCompressActivity.class, LABEL);
        ActivityPictureCompressBinding b = activity.binding;
        // 1440 x 1200 of noise: to fit 720 x 960 it is halved.
        int[] pixels = new int[1440 * 1200];
        // The fixed seed 7 gives the same noise, and so the same PNG size, on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing in 0xFF000000 keeps every pixel opaque, and nextInt(0x1000000) gives any
            // 24-bit RGB value.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        File picture = ToolScreens.png("large.png", 1440, 1200, pixels);
        ToolScreens.pick(activity, b.button1, picture);
        assertEquals(View.VISIBLE, b.card.getVisibility());
        assertEquals(AppUtils.formatFileSize(picture.length()), b.original.getText().toString());

        b.button2.performClick();
        // Result text becoming non-empty marks the end of the compression.
        TestSupport.await(() -> b.result.length() > 0);
        File[] saved = ToolScreens.galleryFolder().listFiles();
        // Exactly one file in the gallery folder means nothing else is written during compression.
        assertEquals(1, saved.length);
        assertEquals(AppUtils.formatFileSize(saved[0].length()), b.result.getText().toString());
        assertTrue(saved[0].length() < picture.length());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(2, in.read(head));
        }
        // A JPEG starts with the start-of-image marker FF D8.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap compressed = BitmapFactory.decodeFile(saved[0].getPath());
        // Both sides halve together, keeping the 6:5 shape: 1440 / 2 = 720 and 1200 / 2 = 600.
        assertEquals(720, compressed.getWidth());
        assertEquals(600, compressed.getHeight());
    }

    @Test
    public void compressingWithoutAPictureWarns() {
        PictureCompressActivity activity = ToolScreens.openFromMenu(PictureCompressActivity.class, LABEL);
        activity.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // Without a picture, result stays empty and only a toast is shown.
        assertEquals("", activity.binding.result.getText().toString());
    }
}
