package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.doikki.videoplayer.player.BaseVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    public static String urlOf(BaseVideoView<?> view) throws Exception {
        java.lang.reflect.Field f = BaseVideoView.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        return (String) f.get(view);
    }

    public static Object factoryOf(BaseVideoView<?> view) throws Exception {
        java.lang.reflect.Field f = BaseVideoView.class.getDeclaredField("mPlayerFactory");
        f.setAccessible(true);
        return f.get(view);
    }

    @Test
    public void thePlayerIsSetUpWithTheGivenAddress() throws Exception {
        // The screen reads its extras under hidden names, blank at run time.
        Intent intent = new Intent().putExtra("", "http://localhost/video.m3u8");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals("http://localhost/video.m3u8", urlOf(activity.binding.videoView));
        assertEquals(xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory.class, factoryOf(activity.binding.videoView).getClass());
    }
}
