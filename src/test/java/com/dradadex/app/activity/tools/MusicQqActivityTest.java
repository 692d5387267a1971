/*
 * Follows a song through the third music search screen. The search goes to the service listed on
 * StartActivity and is answered by CannedHttp. The result row is clicked, the song details are fed
 * to MusicQqHolder, and the test checks that the play bar starts and then pauses the player. Later
 * steps rely on the clicked row.
 */
package com.dradadex.app.activity.tools;

import static com.dradadex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.StartActivity;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicQqActivityTest {

    @Test
    public void aFoundSongIsPreparedAndItsBarPlaysAndPauses() {
        // One service entry whose blank key holds the base address. The search appends the keyword
        // to it, giving "…/api?rain…".
        StartActivity.qq_music_api = new java.util.ArrayList<>(java.util.List.of(new java.util.HashMap<>(map("", "http://localhost:1/api?"))));
        CannedHttp.answer();
        MusicQqActivity a = Robolectric.buildActivity(MusicQqActivity.class).setup().get();
        a.binding.textInputEditText1.setText("rain");
        a.binding.search.performClick();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // The search goes to the service that the start config lists.
        assertTrue(CannedHttp.sent.get(0).startsWith("http://localhost:1/api?rain"));
        // One result row. Clicking it shows its name in the bar and requests the details.
        new MusicQqCallback(a).onSuccess(json(map(MusicQqCallback.decodeHex("0b5e4e4e"), Collections.singletonList(
                map("", "Rain", MusicQqCallback.decodeHex("0656"), "m1", MusicQqCallback.decodeHex("1c475a52637046464352"), "Rain")))));
        ItemMusicBangListBinding first = (ItemMusicBangListBinding) row(a.binding.rv, 0);
        first.getRoot().performClick();
        assertEquals("Rain", a.binding.nameOne.getText().toString());
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());

        String url = "http://localhost:1/rain.mp3";
        stream(url);
        // The details give the artist "Cloud" and the address the test registered. Idling lets the
        // player prepare before the bar is tapped.
        new MusicQqHolder(a).onSuccess(json(map(MusicQqHolder.decodeHex("52120202"), map(
                MusicQqHolder.decodeHex("450b161e"), "Rain", MusicQqHolder.decodeHex("450d101e1500"), "Cloud",
                MusicQqHolder.decodeHex("431009"), url))));
        ShadowLooper.idleMainLooper();
        assertEquals("Cloud", a.binding.nameTwo.getText().toString());
        // Once the details arrive the play bar is visible. The first tap leaves the player started
        // and the second pauses it.
        assertEquals(View.VISIBLE, a.binding.playLayout.getVisibility());
        a.binding.playLayout.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MusicQqActivity.getMediaPlayer(a)).getState());
        a.binding.playLayout.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(MusicQqActivity.getMediaPlayer(a)).getState());
    }
}
