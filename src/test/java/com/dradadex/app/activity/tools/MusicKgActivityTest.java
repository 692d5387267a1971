/*
 * Follows one song through the first music search screen. The test runs the search, feeds the
 * result list and song details to their callbacks, checks that playback starts, and queues the
 * file with the Aria downloader. Each step waits for the loading dialog to close before it feeds
 * the next reply. The later steps rely on the row click having chosen the song.
 */
package com.dradadex.app.activity.tools;

import static com.dradadex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.bumptech.glide.StorageUtils;
import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicKgActivityTest {

    @Test
    public void aFoundSongPlaysAndItsFileGoesToAria() {
        // Storage is there as on a device (Aria keeps its logs in the app's external files).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Building the activity starts the hot-list request.
        MusicKgActivity a = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        // The hot list's address is a blank hidden string: its request fails and the dialog closes.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // Without a keyword nothing is asked for (the error text is a blank hidden string).
        a.binding.search.performClick();
        // The loading dialog is not showing straight after the click, because no request was sent.
        assertFalse(AppUtils.loadingDialog.isShowing());

        a.binding.textInputEditText1.setText("moon");
        // With a keyword the search request is sent. The test waits for it to end before it hands
        // over the canned result.
        a.binding.search.performClick();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // One song row holds its name, artist and other fields under the keys the callback reads.
        // The row's title shows "Moon".
        new MusicKgDataCallback(a).onSuccess(json(map(MusicKgDataCallback.decodeHex("562e3e3e"), Collections.singletonList(map(
                "", "Moon", MusicKgDataCallback.decodeHex("4636363322"), "h1", MusicKgDataCallback.decodeHex("41312c22293c"), "a1",
                MusicKgDataCallback.decodeHex("5b2f21"), "Moon", MusicKgDataCallback.decodeHex("472c35"), "Sky")))));
        ItemMusicBangListBinding first = (ItemMusicBangListBinding) row(a.binding.rv, 0);
        assertEquals("Moon", first.name.getText().toString());

        // Clicking the row copies its song name and artist into the player bar and requests the
        // song's details.
        first.getRoot().performClick();
        assertEquals("Moon", a.binding.nameOne.getText().toString());
        assertEquals("Sky", a.binding.nameTwo.getText().toString());
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // The song's details come under blank hidden keys: address, lyrics and cover share one.
        String url = "http://localhost:1/moon.mp3";
        // The address is registered for playback before the details arrive, so the shadow media
        // player can prepare and start it.
        stream(url);
        new MusicKgActivity.SongCallback(a).onSuccess(json(map("", map("", url))));
        // Idling runs the posted prepare and start, after which the player is started and the
        // download card is shown.
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MusicKgActivity.getMediaPlayer(a)).getState());
        assertEquals(View.VISIBLE, a.binding.downCard.getVisibility());
        assertEquals(120000, a.binding.progressBar.getMax());

        // The target file is the app-name folder under external storage, with the song name plus
        // .mp3.
        String expected = StorageUtils.getExternalStoragePath() + "/" + a.getString(R.string.app_name) + "/Moon.mp3";
        // Aria takes a file only into a folder that exists; on a device the start screen makes the
        // app's folder, under names that are blank hidden strings here, so it is made as there.
        assertTrue(new File(expected).getParentFile().mkdirs());
        // The download card opens a list dialog with one file. Confirming it queues that address
        // with Aria at the expected path.
        a.binding.downCard.performClick();
        AlertDialog files = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, files.getListView().getAdapter().getCount());
        files.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DownloadEntity task = Aria.download(a).getFirstDownloadEntity(url);
        assertNotNull(task);
        assertEquals(expected, task.getFilePath());
    }
}
