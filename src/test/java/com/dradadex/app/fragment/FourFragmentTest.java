/*
 * Tests the about tab, hosted alone through MainActivityTest.host. Its labels come from
 * StartActivity.fourItem and the seeded config, and each row's click is checked by the intent it
 * starts. A second test writes a 4096-byte file into the cache directory. It then checks that the
 * clear-cache row deletes everything and reports the size measured before clearing.
 */
package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;

import com.dradadex.TestSupport;
import com.dradadex.app.BrowserActivity;
import com.dradadex.app.DownActivity;
import com.dradadex.app.FavoritesActivity;
import com.dradadex.app.MainActivityTest;
import com.dradadex.app.StartActivity;
import com.dradadex.xk.databinding.FragmentFourBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FourFragmentTest {

    /** The about tab, hosted on its own: the main screen cannot be laid out (see MainActivityTest). */
    private static FourFragment openAbout() {
        // The four values set the rows' texts: oneName shows the first value and fourName the
        // fourth, as asserted below.
        StartActivity.fourItem = OneFragmentTest.items("", "http://localhost/two", "c", "d");
        MainActivityTest.seed("3");
        return MainActivityTest.host(new FourFragment(), true);
    }

    private static String next(FourFragment f) {
        Intent i = shadowOf(f.requireActivity()).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
    }

    @Test
    public void aboutShowsTheConfigAndOpensItsLinksAndScreens() {
        FourFragment f = openAbout();
        FragmentFourBinding b = f.binding;
        assertEquals("3", b.name.getText().toString());
        assertEquals("", b.oneName.getText().toString());
        assertEquals("d", b.fourName.getText().toString());
        // The link kind is a hidden string: a blank value opens in the browser, any other outside.
        b.itemOne.performClick();
        assertEquals(BrowserActivity.class.getName(), next(f));
        b.itemTwo.performClick();
        assertEquals(" http://localhost/two", next(f));
        b.one.performClick();
        assertEquals(DownActivity.class.getName(), next(f));
        b.four.performClick();
        assertEquals(FavoritesActivity.class.getName(), next(f));
        b.two.performClick();
        assertEquals(Intent.ACTION_CHOOSER + " null", next(f));
    }

    @Test
    public void clearingTheCacheEmptiesItAndReportsTheSizeItHad() throws Exception {
        FourFragment f = openAbout();
        // A non-empty file makes the measured cache size differ from zero bytes, so the toast
        // check at the end tests something.
        File cached = new File(f.requireContext().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        // FileUtils.TextCodec.readText reads the size before the click; after clearing it would no
        // longer match what the toast reports.
        String size = FileUtils.TextCodec.readText(f.requireContext());
        assertNotEquals(Formatter.formatFileSize(f.requireContext(), 0), size);
        f.binding.three.performClick();
        // Clearing finishes asynchronously, and the toast is the signal that it is done.
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(cached.exists());
        assertEquals(0, f.requireContext().getCacheDir().list().length);
        // The toast ends with the size captured before deletion, not with the now-empty size.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(size));
    }
}
