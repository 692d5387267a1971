/*
 * Robolectric tests of the audio extraction tool, opened through its menu entry by ToolScreens.
 * Picking a file shows a card with the file's path. Extracting from a four-byte file must fail
 * with one toast once the loading dialog closes. Extracting before any file is picked must warn
 * with a toast.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.ActivityExtractAudioBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ExtractAudioActivityTest {

    /**
     * The menu label passed to ToolScreens.openFromMenu to open this tool.
     */
    private static final String LABEL = "824f216f4b3377691f756a197f762c5a4b33";

    @Test
    public void thePickedVideoIsShownWithItsPathAndOneWithoutSoundFailsVisibly() throws Exception {
        ExtractAudioActivity activity = ToolScreens.openFromMenu(ExtractAudioActivity.class, LABEL);
        ActivityExtractAudioBinding b = activity.binding;
        File video = new File(activity.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Four bytes, far too short to be a real video.
            out.write(new byte[]{0, 0, 0, 24});
        }
        ToolScreens.pick(activity, b.button1, video);
        assertEquals(View.VISIBLE, b.card.getVisibility());
        assertEquals(video.getAbsolutePath(), b.path.getText().toString());
        // Four bytes hold no sound track to take out.
        b.button2.performClick();
        // Extraction runs off the main thread, so the test waits for the dialog to close before
        // counting toasts.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void extractingWithNoVideoWarns() {
        ExtractAudioActivity activity = ToolScreens.openFromMenu(ExtractAudioActivity.class, LABEL);
        // No file picked yet, so the button only warns.
        activity.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
