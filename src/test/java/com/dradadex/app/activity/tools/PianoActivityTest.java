/*
 * Opens PianoActivity through ToolScreens.openFromMenu with its menu LABEL, then checks the loaded
 * key sounds, playback on touch, arrow scrolling and the music button. Every test goes through
 * openLoaded, which waits for two toasts, because the sound counts and the playbacks are only
 * settled after the second one. Robolectric's ShadowSoundPool and ShadowToast record what was
 * played and what was told.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradadex.TestSupport;
import com.dradadex.xk.databinding.ActivityPianoBinding;
import com.oblabex.pianoview.utils.KeySounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PianoActivityTest {

    private static final String LABEL = "8d732150483d777724";

    /** Opens the piano and waits until its key sounds are loaded (the start and done messages). */
    private static ActivityPianoBinding openLoaded() {
        ActivityPianoBinding b = ToolScreens.openFromMenu(PianoActivity.class, LABEL).binding;
        // The count of two is tied to the start and done messages. Any extra toast during loading
        // would keep this condition from ever holding.
        TestSupport.await(() -> ShadowToast.shownToastCount() == 2);
        return b;
    }

    @Test
    public void theSoundsLoadAndATouchedKeyPlaysItsOwn() {
        ActivityPianoBinding b = openLoaded();
        KeySounds audio = b.pv.audioUtils;
        // 52 white plus 36 black makes 88 sounds in all.
        assertEquals(52, audio.whiteSounds.size());
        assertEquals(36, audio.blackSounds.size());

        // The eleventh view in the first child group of pv is pressed and released at (5, 5), ten
        // milliseconds apart.
        View key = ((ViewGroup) b.pv.getChildAt(0)).getChildAt(10);
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowSoundPool pool = shadowOf(audio.soundPool);
        // Playbacks are summed over every tone file in the cache's piano folder, so the test
        // asserts that exactly one sound played without knowing which file belongs to this key.
        int played = 0;
        for (File tone : new File(b.pv.getContext().getCacheDir(), "piano").listFiles()) {
            played += pool.getPathPlaybacks(tone.getAbsolutePath()).size();
        }
        assertEquals(1, played);
    }

    @Test
    public void theArrowsScrollTheKeyboardByAScreenWithinItsEnds() {
        ActivityPianoBinding b = openLoaded();
        // page is the visible width as a whole percentage of the full width, truncated by integer
        // division. For example, 1080 of 3000 gives 36. Each click is expected to move sb's
        // progress by page, held within 0 to 100.
        int page = 100 * b.pv.getLayoutWidth() / b.pv.getPianoWidth();
        b.ivRightArrow.performClick();
        assertEquals(Math.min(100, page), b.sb.getProgress());
        b.ivRightArrow.performClick();
        assertEquals(Math.min(100, 2 * page), b.sb.getProgress());
        // A hundred clicks are far more than it takes to reach either end, so these loops check
        // the limits at 100 and 0.
        for (int i = 0; i < 100; i++) {
            b.ivRightArrow.performClick();
        }
        assertEquals(100, b.sb.getProgress());
        b.ivLeftArrow.performClick();
        // From 100, one step left lands on exactly 100 - page, so the right end is not snapped
        // back to a page boundary.
        assertEquals(100 - page, b.sb.getProgress());
        for (int i = 0; i < 100; i++) {
            b.ivLeftArrow.performClick();
        }
        assertEquals(0, b.sb.getProgress());
    }

    @Test
    public void theMusicButtonRunsItsEmptyTuneAndGivesTheKeysBack() {
        ActivityPianoBinding b = openLoaded();
        // The wait below relies on the tune adding exactly two toasts to the two from loading.
        b.ivMusic.performClick();
        // Start and end of the tune are told (the tune list is empty, as the screen has none).
        TestSupport.await(() -> ShadowToast.shownToastCount() == 4);
        // isAutoPlaying is false again once the end of the tune has been told.
        assertFalse(b.pv.isAutoPlaying);
    }
}
