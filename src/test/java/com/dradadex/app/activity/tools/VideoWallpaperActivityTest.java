/*
 * Checks the video wallpaper screen. The sound toggle broadcasts its setting, and opening the
 * screen already sends "on". Applying with no video shows a toast. Once a video is picked, it
 * plays in the video view, and applying starts the system live-wallpaper changer aimed at
 * VideoWallpaperService.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;

import com.dradadex.sdlypro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import wallpaper.VideoWallpaperService;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperActivityTest {

    private VideoWallpaperActivity activity;

    @Before
    public void open() {
        // Every test gets a new screen that has been through setup.
        activity = Robolectric.buildActivity(VideoWallpaperActivity.class).setup().get();
    }

    /** The sound setting of the last sound broadcast (action and extra named by hidden, blank strings). */
    private static boolean lastSound() {
        // Takes the last broadcast the app sent. A missing extra reads as false, so it counts as
        // sound off.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getBooleanExtra("", false);
    }

    @Test
    public void theSoundToggleBroadcastsItsSetting() {
        // Opening turns the running wallpaper's sound on.
        assertTrue(lastSound());
        // Checking b2 turns the sound off, and checking b1 turns it back on.
        activity.binding.toggle.check(R.id.b2);
        assertEquals(false, lastSound());
        activity.binding.toggle.check(R.id.b1);
        assertEquals(true, lastSound());
    }

    @Test
    public void aPickedVideoPlaysAndIsSetAsTheLiveWallpaper() throws Exception {
        activity.binding.button2.performClick();
        // Without a video there is nothing to apply.
        assertEquals(1, ShadowToast.shownToastCount());

        // Three bytes are enough. Only the path that reaches the video view is checked, not the
        // playback.
        File clip = new File(activity.getExternalFilesDir(null), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{1, 2, 3});
        }
        activity.binding.button1.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick is answered with a file Uri, not a content Uri. The video view's path then
        // equals the file's absolute path.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(clip.getAbsolutePath(), com.dradadex.TestSupport.videoUrl(activity.binding.videoview));

        activity.binding.button2.performClick();
        // Applying starts the live-wallpaper changer for a result, and that request's intent is
        // checked below.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(VideoWallpaperService.class.getName(), ((android.content.ComponentName)
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
    }
}
