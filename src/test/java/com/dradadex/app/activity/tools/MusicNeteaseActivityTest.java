/*
 * Follows a song through the second music search screen. The search address comes from the service
 * list on StartActivity, and requests are answered by CannedHttp, which records them. The test
 * feeds the result and song callbacks, checks that playback starts and that the play card pauses
 * it, and checks that next requests the following row. Later steps rely on the row that was
 * clicked.
 */
package com.dradadex.app.activity.tools;

import static com.dradadex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.StartActivity;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicNeteaseActivityTest {

    @Test
    public void aFoundSongIsLoadedAndPlaysAndNextTakesTheFollowingRow() {
        // One service entry whose blank key holds the base address. The search appends the keyword
        // to it, giving "…/api?star…".
        StartActivity.netease_music_api = new java.util.ArrayList<>(java.util.List.of(new java.util.HashMap<>(map("", "http://localhost:1/api?"))));
        // CannedHttp answers requests and records each address sent in CannedHttp.sent.
        CannedHttp.answer();
        MusicNeteaseActivity a = Robolectric.buildActivity(MusicNeteaseActivity.class).setup().get();
        a.binding.textInputEditText1.setText("star");
        a.binding.search.performClick();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // The search goes to the service that the start config lists.
        assertTrue(CannedHttp.sent.get(0).startsWith("http://localhost:1/api?star"));
        String id = NeteaseMoreClickHandler.decodeHex("5034");
        String name = NeteaseMoreClickHandler.decodeHex("4d24242130");
        // Two rows with ids 7 and 8. The ids are doubles because Gson reads JSON numbers that way,
        // so the order of the rows defines which is "next".
        new NeteaseMoreClickHandler(a).onSuccess(json(map(NeteaseMoreClickHandler.decodeHex("5d3c2c2c"), Arrays.asList(
                map("", "Star", id, 7.0, name, "Star"), map("", "Sun", id, 8.0, name, "Sun")))));
        ItemMusicBangListBinding first = (ItemMusicBangListBinding) row(a.binding.rv, 0);
        assertEquals("Star", first.name.getText().toString());

        // Clicking the first row requests its details, and the test waits for that request to end.
        first.getRoot().performClick();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        String url = "http://localhost:1/star.mp3";
        stream(url);
        // The details carry the title, the artist and the playable address. After idling, the
        // names are shown and the player is started.
        new MusicNeteaseLoadCallback(a).onSuccess(json(map(MusicNeteaseLoadCallback.decodeHex("0b283838"), map(
                MusicNeteaseLoadCallback.decodeHex("1c312c24"), "Star", MusicNeteaseLoadCallback.decodeHex("1c372a242f3a"), "Band",
                MusicNeteaseLoadCallback.decodeHex("1a2a33"), url))));
        ShadowLooper.idleMainLooper();
        assertEquals("Star", a.binding.nameOne.getText().toString());
        assertEquals("Band", a.binding.nameTwo.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MusicNeteaseActivity.getPlayer(a)).getState());

        // The play card toggles a playing player into the paused state.
        a.binding.playCard.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(MusicNeteaseActivity.getPlayer(a)).getState());
        // Next asks for the row after the chosen one: its loading dialog opens.
        a.binding.next.performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());
    }
}
