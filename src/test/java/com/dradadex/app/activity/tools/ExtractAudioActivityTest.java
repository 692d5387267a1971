package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.os.Environment;
import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityExtractAudioBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ExtractAudioActivityTest {

    private static final String LABEL = "824f216f4b3377691f756a197f762c5a4b33";

    @Test
    public void thePickedVideoIsShownAndExtractingMakesTheFolderButNoFile() throws Exception {
        ExtractAudioActivity activity = ToolScreens.openFromMenu(ExtractAudioActivity.class, LABEL);
        ActivityExtractAudioBinding b = activity.binding;
        File video = new File(activity.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        // The video holds an audio track and a video track, as the media extractor reads it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        ToolScreens.pick(activity, b.button1, video);
        assertEquals(View.VISIBLE, b.card.getVisibility());
        assertEquals(video.getAbsolutePath(), b.path.getText().toString());

        b.button2.performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The folder and the file name are hidden strings, blank at run time: the folder is the app's
        // name right after the storage path, and the file name is that folder itself, so no audio
        // file can be written and the loading dialog stays.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + ExtractAudioActivity.stringDecrypt("", 38) + activity.getString(R.string.app_name)
                + ExtractAudioActivity.stringDecrypt("", 38));
        TestSupport.await(folder::isDirectory);
        Thread.sleep(200);
        assertEquals(0, folder.list().length);
        assertTrue(AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void extractingWithNoVideoWarns() {
        ExtractAudioActivity activity = ToolScreens.openFromMenu(ExtractAudioActivity.class, LABEL);
        activity.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
