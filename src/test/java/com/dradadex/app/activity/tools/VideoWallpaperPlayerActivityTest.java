package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperPlayerActivityTest {

    @Test
    public void thePlayerIsSetUpWithTheGivenVideo() throws Exception {
        // The screen reads its extras under hidden names, blank at run time.
        Intent intent = new Intent().putExtra("", "http://localhost/v3.mp4");
        VideoWallpaperPlayerActivity activity = Robolectric.buildActivity(VideoWallpaperPlayerActivity.class, intent).setup().get();
        assertEquals("http://localhost/v3.mp4", PlayerActivityTest.urlOf(activity.binding.videoView));
        assertEquals(xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory.class, PlayerActivityTest.factoryOf(activity.binding.videoView).getClass());
    }
}
