/*
 * Checks PictureHideActivity, which merges a cover picture and a hidden picture into one
 * translucent picture: the cover shows over white and the hidden one over black. The helpers
 * recompute what a viewer sees. grey takes the channel mean, and over composites a merged pixel's
 * red channel onto a flat grey background. Further tests check merging at the smaller of two
 * sizes, the warning when one picture is missing, and button4 switching card between white and
 * black.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.xk.databinding.ActivityPictureHideBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PictureHideActivityTest {

    private static final String LABEL = "83730a787f186a7e255b6d3e525921";

    /** The grey of a colour as the screen takes it: the mean of its channels. */
    private static int grey(int colour) {
        // Integer mean, truncated: rgb(90, 160, 30) gives 280 / 3 = 93.
        return (Color.red(colour) + Color.green(colour) + Color.blue(colour)) / 3;
    }

    /** The result pixel laid over a background of one grey (alpha compositing). */
    private static int over(int pixel, int background) {
        // Only red is used, so this helper takes the merged pixel's three channels as equal.
        float alpha = Color.alpha(pixel) / 255f;
        // For example, red 100 at alpha 128 over 255 gives 100 × 0.502 + 255 × 0.498 ≈ 177.2,
        // which rounds to 177.
        return Math.round(Color.red(pixel) * alpha + background * (1 - alpha));
    }

    @Test
    public void theMergedPictureShowsTheCoverOnWhiteAndTheHiddenOneOnBlack() throws Exception {
        PictureHideActivity activity = ToolScreens.openFromMenu(PictureHideActivity.class, LABEL);
        ActivityPictureHideBinding b = activity.binding;
        int[] cover = {Color.WHITE, Color.BLACK, Color.rgb(90, 160, 30), Color.GRAY};
        int[] hidden = {Color.BLACK, Color.WHITE, Color.rgb(10, 200, 120), Color.DKGRAY};
        ToolScreens.pick(activity, b.button1, ToolScreens.png("cover.png", 2, 2, cover));
        ToolScreens.pick(activity, b.button2, ToolScreens.png("hidden.png", 2, 2, hidden));

        b.button3.performClick();
        // The merge completes asynchronously, so the test waits for result to get a drawable.
        TestSupport.await(() -> b.result.getDrawable() != null);
        Bitmap merged = ToolScreens.shown(b.result);
        assertEquals(2, merged.getWidth());
        for (int i = 0; i < 4; i++) {
            // i % 2 and i / 2 walk the 2 x 2 picture in row order, matching the order of the cover
            // and hidden arrays.
            int pixel = merged.getPixel(i % 2, i / 2);
            // On white the cover shows in the upper half of the grey scale, on black the hidden
            // picture in the lower half.
            assertEquals("cover " + i, grey(cover[i]) / 2 + 128, over(pixel, 255), 2);
            assertEquals("hidden " + i, grey(hidden[i]) / 2, over(pixel, 0), 2);
        }
        assertEquals(View.VISIBLE, b.card.getVisibility());

        // Reveal switches the preview to black and back.
        b.button4.performClick();
        assertEquals(Color.BLACK, b.card.getCardBackgroundColor().getDefaultColor());
        b.button4.performClick();
        assertEquals(Color.WHITE, b.card.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void pictureOfDifferentSizesAreMergedAtTheSmallerSize() throws Exception {
        PictureHideActivity activity = ToolScreens.openFromMenu(PictureHideActivity.class, LABEL);
        ActivityPictureHideBinding b = activity.binding;
        // Both pictures have a 4:3 shape, so the smaller one, 4 x 3, sets the result size.
        ToolScreens.pick(activity, b.button1, ToolScreens.solidPng("big.png", 8, 6, Color.WHITE));
        ToolScreens.pick(activity, b.button2, ToolScreens.solidPng("small.png", 4, 3, Color.BLACK));
        b.button3.performClick();
        TestSupport.await(() -> b.result.getDrawable() != null);
        assertEquals(4, ToolScreens.shown(b.result).getWidth());
        assertEquals(3, ToolScreens.shown(b.result).getHeight());
    }

    @Test
    public void withOnePictureMissingNothingIsMerged() throws Exception {
        PictureHideActivity activity = ToolScreens.openFromMenu(PictureHideActivity.class, LABEL);
        ToolScreens.pick(activity, activity.binding.button1, ToolScreens.solidPng("only.png", 2, 2, Color.RED));
        activity.binding.button3.performClick();
        // With only the cover picked, button3 shows one toast and result gets no drawable.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, activity.binding.result.getDrawable());
    }
}
