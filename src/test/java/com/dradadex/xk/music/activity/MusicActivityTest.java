/*
 * Drives the music player screen end to end under Robolectric. Each test binds the activity's
 * media browser to a real MediaService instance. It then hands JSON built in the test straight to
 * the app's own success callbacks, and answers the few remaining requests through CannedHttp.
 * Robolectric does not join a media controller to its session, so sessionCallback carries commands
 * to the session and relayToController carries metadata and state back, both through reflection
 * into MediaSessionCompat. The assertions read state kept in shared singletons (AppListHolder,
 * MusicNotificationHandler, TaggedHolder, AppUtils.loadingDialog), and the helpers build on each
 * other in the order open, searched, playing.
 */
package com.dradadex.xk.music.activity;

import static com.dradadex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.DownloadCallback;
import com.dradadex.app.utils.UpdateDialogHandler;
import com.dradadex.sdlypro.R;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.bumptech.glide.StorageUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.robolectric.shadows.ShadowDialog;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;
import com.dradadex.xk.databinding.ItemMusicHeaderBinding;
import com.dradadex.xk.databinding.ItemMusicKwBinding;
import com.dradadex.xk.databinding.ItemMusicSonglistBinding;
import com.dradadex.xk.databinding.ItemPlayListTwoBinding;
import com.dradadex.xk.music.adapter.MusicPlayListAdapter;
import com.dradadex.xk.music.adapter.MusicPlayListCallback;
import com.dradadex.xk.music.fragment.BangListCallback;
import com.dradadex.xk.music.fragment.MusicListCallback;
import com.dradadex.xk.music.fragment.MusicTwoCallback;
import com.dradadex.xk.music.fragment.MusicTwoFragment;
import com.dradadex.xk.music.fragment.PlayListAllFragment;
import com.dradadex.xk.music.fragment.PlayListFragment;
import com.dradadex.xk.music.fragment.PlayListRefreshCallback;
import com.dradadex.xk.music.fragment.TrackerHolder;
import com.dradadex.xk.music.fragment.MusicListFragment;
import com.dradadex.xk.music.fragment.MusicListLoadCallback;
import com.dradadex.xk.music.notification.AppListHolder;
import com.dradadex.xk.music.notification.LoadPlaylistCallback;
import com.dradadex.xk.music.notification.MediaPreparedListener;
import com.dradadex.xk.music.notification.MediaService;
import com.dradadex.xk.music.notification.MusicNotificationHandler;
import com.dradadex.xk.music.notification.PlaybackStarter;
import com.dradadex.xk.music.notification.TaggedHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /**
     * Set anew by every open() call; the playback-state assertions read this instance, so open()
     * must run before anything that uses it.
     */
    private MediaService service;

    /** Opens the player with its browser bound to the music service. */
    private MusicActivity open() {
        // The service is created before the activity, so the bind made during the activity's setup
        // is answered by this instance's binder.
        service = Robolectric.buildService(MediaService.class).create().get();
        // Without this mapping Robolectric's bindService has nothing to connect. The component is
        // tied to the binder that the service returns for the media browser action, so the
        // activity's browser connection reaches this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class),
                service.onBind(new Intent("android.media.browse.MediaBrowserService")));
        MusicActivity a = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // Idling delivers the queued connection callbacks, so the media controller is already set
        // when open() returns; the first test checks this.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The service's session (the service shares it through TaggedHolder). */
    static MediaSessionCompat session() {
        return (MediaSessionCompat) TaggedHolder.getInstance().payload;
    }

    /**
     * MediaSessionCompat keeps its platform implementation in the private field mImpl, and the
     * callback, metadata and state are read from that object because the session does not expose
     * them publicly.
     */
    private static Object impl(MediaSessionCompat session) throws ReflectiveOperationException {
        Field f = MediaSessionCompat.class.getDeclaredField("mImpl");
        f.setAccessible(true);
        return f.get(session);
    }

    /**
     * Robolectric's MediaController is not linked to the session: a controller's command reaches
     * the session's callback here, as the system would carry it.
     */
    static MediaSessionCompat.Callback sessionCallback() {
        try {
            Object impl = impl(session());
            // getMethod is looked up on the runtime class, so it finds the public getCallback
            // whichever implementation subclass the SDK level gives.
            Method m = impl.getClass().getMethod("getCallback");
            m.setAccessible(true);
            return (MediaSessionCompat.Callback) m.invoke(impl);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as AssertionError, so the test fails at this call
            // and callers need not declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** ... and the session's metadata and state reach the controller's callbacks here. */
    static void relayToController(MediaControllerCompat controller) {
        try {
            Object impl = impl(session());
            Class<?> c = impl.getClass();
            // mMetadata is declared on MediaSessionImplApi21 and getDeclaredField does not see
            // inherited fields, so the loop climbs from the runtime class to that class first.
            while (!c.getSimpleName().equals("MediaSessionImplApi21")) {
                c = c.getSuperclass();
            }
            Field f = c.getDeclaredField("mMetadata");
            f.setAccessible(true);
            MediaMetadataCompat metadata = (MediaMetadataCompat) f.get(impl);
            Method m = impl.getClass().getMethod("getPlaybackState");
            m.setAccessible(true);
            PlaybackStateCompat state = (PlaybackStateCompat) m.invoke(impl);
            // The compat controller wraps a platform MediaController, and that controller's
            // Robolectric shadow can fire the registered callbacks directly.
            ShadowMediaController shadow = shadowOf((MediaController) controller.getMediaController());
            // Metadata stays null until the service sets some, and is then skipped. The state is
            // relayed in every case, so a state must already be set.
            if (metadata != null) {
                shadow.executeOnMetadataChanged((MediaMetadata) metadata.getMediaMetadata());
            }
            shadow.executeOnPlaybackStateChanged((PlaybackState) state.getPlaybackState());
            // Runs whatever the callbacks posted to the main looper, so the views are updated when
            // this returns.
            ShadowLooper.idleMainLooper();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The search answer: rows with their name, singer and the id behind its mark. */
    private static String searchAnswer() {
        // The keys come from the app's own decodeHex, so the answer uses the names that
        // MusicListLoadCallback parses. Each row's id field is the mark followed by the number;
        // playing() checks that the second row's media id comes out as 102.
        String idKey = MusicListLoadCallback.decodeHex("4169776b7b606a7c");
        String mark = MusicListLoadCallback.decodeHex("4169776b7b6d");
        return json(map(MusicListLoadCallback.decodeHex("6d72606e746b76"), Arrays.asList(
                map("", "Blue", MusicListLoadCallback.decodeHex("5f6d7078787e7d79"), "Blue",
                        MusicListLoadCallback.decodeHex("4d62776c6b76"), "Band", idKey, mark + "101"),
                map("", "Green", MusicListLoadCallback.decodeHex("5f6d7078787e7d79"), "Green",
                        MusicListLoadCallback.decodeHex("4d62776c6b76"), "Band", idKey, mark + "102"))));
    }

    /**
     * Typing and firing the IME search action runs the activity's search, which shows the loading
     * dialog at once. The wait lets that request finish, so the answer handed over next is the
     * last one the fragment receives.
     */
    private static MusicListFragment searched(MusicActivity a) {
        a.getBinding().searchEdit.setText("blue");
        a.getBinding().searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The search address is a blank hidden string, so the request fails and the dialog closes.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        MusicListFragment f = a.musicListFragment;
        // A fresh callback bound to the activity's list fragment takes the same path that a
        // successful response would take.
        new MusicListLoadCallback(f).onSuccess(searchAnswer());
        return f;
    }

    @Test
    public void searchListsTheSongsOfTheAnswer() {
        MusicActivity a = open();
        assertNotNull(MusicNotificationHandler.getInstance().mediaController);
        MusicListFragment f = searched(a);
        // The two rows in the answer give two entries in the fragment's list.
        assertEquals(2, MusicListFragment.getListmap(f).size());
        ItemMusicKwBinding first = (ItemMusicKwBinding) row(f.binding.rv, 0);
        assertEquals("Blue", first.name.getText().toString());
    }

    /** Clicks the second row and brings its track to the playing state. */
    private MusicActivity playing() {
        MusicActivity a = open();
        MusicListFragment f = searched(a);
        ItemMusicKwBinding second = (ItemMusicKwBinding) row(f.binding.rv, 1);
        // The click queues the whole list with the clicked row as current: index 1 of 2. The play
        // command is delivered by hand, because the controller's transport controls do not reach
        // the session here.
        second.getRoot().performClick();
        sessionCallback().onPlay();
        ShadowLooper.idleMainLooper();
        AppListHolder holder = AppListHolder.getInstance();
        assertEquals(2, holder.items.size());
        assertEquals(1, holder.currentIndex);
        assertEquals("102", holder.items.get(1).getMediaId());
        // The state is CONNECTING because the track's details must be fetched before the player
        // can prepare.
        assertEquals(PlaybackStateCompat.STATE_CONNECTING, MediaService.getPlaybackState(service).getState());

        // The details address is a blank hidden string; the details come in here, and the stream
        // page that they lead to is answered by the test.
        String stream = "http://media.test/green.mp3";
        // The shadow player only prepares data sources registered with it. This one has a duration
        // of 200000 ms and no preparation delay, which later gives the seek bar a maximum of
        // 200000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(200000, 0));
        // The next request, the stream page, is answered with the stream address wrapped in
        // strings taken from PlaybackStarter.decode, so the app's parser finds the address.
        CannedHttp canned = CannedHttp.inTurn(PlaybackStarter.decode("1c263f70") + stream + PlaybackStarter.decode("63"));
        // The details carry the cover, title Green, singer Band, id 102 and one timed lyric line,
        // "la la", at 1.5. Their keys come from the app's own decode methods.
        String details = json(map(LoadPlaylistCallback.decode("683a2a2a"), map(
                LoadPlaylistCallback.decode("7f233e3631383736"), map(LoadPlaylistCallback.decode("7c2635"), "http://localhost:1/c.jpg",
                        MediaPreparedListener.decode("3d776a6242446763"), "Green",
                        MediaPreparedListener.decode("2f786d76716c"), "Band",
                        MediaPreparedListener.decode("2766"), "102"),
                LoadPlaylistCallback.decode("60212e303a2538"), Collections.singletonList(map(
                        LoadPlaylistCallback.decode("78223b37"), 1.5, LoadPlaylistCallback.decode("603a3834160a342435"), "la la")))));
        // Handing over the details starts the stream request that CannedHttp answers. The player
        // then prepares and starts asynchronously, hence the wait.
        new LoadPlaylistCallback(service, holder.items.get(1)).onSuccess(details);
        TestSupport.await(() -> MediaService.getPlaybackState(service).getState() == PlaybackStateCompat.STATE_PLAYING);
        // Exactly one canned request shows that the stream page was fetched once.
        assertEquals(1, canned.requests.size());
        return a;
    }

    @Test
    public void aClickedSongIsFetchedPreparedAndPlays() {
        MusicActivity a = playing();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MediaService.getPlayer()).getState());
        // The service's foreground notification carries the playing track's title.
        assertEquals("Green", shadowOf(service).getLastForegroundNotification().extras.getString(android.app.Notification.EXTRA_TITLE));
        // Relaying pushes the session's metadata and state to the activity's controller callback,
        // which fills in the song name, singer and seek bar.
        relayToController(MusicNotificationHandler.getInstance().mediaController);
        assertEquals("Green", a.getBinding().songName.getText().toString());
        assertEquals("Band", a.getBinding().singerName.getText().toString());
        assertEquals(200000f, a.getBinding().seekbar.getValueTo(), 0f);
        // The lyric line from the details reaches the service's timed text.
        assertTrue(MediaService.getTimedText(service).toString().contains("la la"));

        // The queue sheet's download option asks for the playing track's files.
        a.getBinding().sheetListButton.performClick();
        // The dialog is cleared first, so the next assertion shows that the download option
        // created a new loading dialog.
        AppUtils.loadingDialog = null;
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertNotNull(AppUtils.loadingDialog);
        // The queue sheet: a row starts that track.
        a.getBinding().sheetListButton.performClick();
        BottomSheetDialog queue = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = queue.findViewById(R.id.rv);
        assertEquals(2, rows.getAdapter().getItemCount());
        ((ViewBinding) row(rows, 0)).getRoot().performClick();
        // The row click closes the sheet and moves the queue to index 0. onPlay then starts
        // fetching that track's details, so the state is back to CONNECTING.
        assertFalse(queue.isShowing());
        sessionCallback().onPlay();
        assertEquals(0, AppListHolder.getInstance().currentIndex);
        assertEquals(PlaybackStateCompat.STATE_CONNECTING, MediaService.getPlaybackState(service).getState());
    }

    @Test
    public void pauseResumeAndTheEndOfATrackMoveThePlayerOn() {
        playing();
        sessionCallback().onPause();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, MediaService.getPlaybackState(service).getState());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(MediaService.getPlayer()).getState());
        sessionCallback().onPlay();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, MediaService.getPlaybackState(service).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MediaService.getPlayer()).getState());
        // The last track's end goes round to the first of the queue, which is fetched afresh.
        shadowOf(MediaService.getPlayer()).invokeCompletionListener();
        assertEquals(0, AppListHolder.getInstance().currentIndex);
        assertEquals(PlaybackStateCompat.STATE_CONNECTING, MediaService.getPlaybackState(service).getState());
        // Skipping back from index 0 wraps to the last track, index 1.
        sessionCallback().onSkipToPrevious();
        assertEquals(1, AppListHolder.getInstance().currentIndex);
        // An error from the player puts the session in STATE_ERROR.
        shadowOf(MediaService.getPlayer()).invokeErrorListener(1, 0);
        assertEquals(PlaybackStateCompat.STATE_ERROR, MediaService.getPlaybackState(service).getState());
    }

    @Test
    public void aSongsDownloadChoiceReachesAriaWithTheBuiltFileName() {
        // Storage is there as on a device (Aria keeps its logs in the app's external files).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MusicActivity a = open();
        MusicListFragment f = searched(a);
        // Two options joined by a comma, so the choice dialog below lists two items.
        String options = UpdateDialogHandler.decodeHex("0f6760606768") + "," + UpdateDialogHandler.decodeHex("03770911");
        // The first answer holds the options, the id 101 and the name and singer that later make
        // up the file name.
        String choices = json(map(UpdateDialogHandler.decodeHex("2a6f7f7f"), map(UpdateDialogHandler.decodeHex("3d766b63646d6263"), map(
                UpdateDialogHandler.decodeHex("28637775667f6d"), options, UpdateDialogHandler.decodeHex("2767"), "101",
                DownloadCallback.decode("150712090e13"), "Blue", DownloadCallback.decode("0708151d3d3b181c"), "Band"))));
        String file = "http://localhost:1/blue.mp3";
        // The second answer places the file address and then the extension mp3 between markers
        // taken from DownloadCallback.decode, where the app's parser looks for them.
        String link = "x" + DownloadCallback.decode("01130a45") + file + DownloadCallback.decode("7e")
                + DownloadCallback.decode("121d090b18015d") + "mp3" + DownloadCallback.decode("7913");
        // inTurn answers the two requests in order: the options first, then the link.
        CannedHttp canned = CannedHttp.inTurn(choices, link);

        // The expected path joins the external storage root, the app name and fixed pieces from
        // DownloadCallback.decode around Blue, Band and mp3. These values come from the options
        // and link answers.
        String expected = StorageUtils.getExternalStoragePath() + DownloadCallback.decode("5b") + a.getString(R.string.app_name)
                + DownloadCallback.decode("5bd262384e5f27aa") + "Blue" + DownloadCallback.decode("59") + "Band"
                + DownloadCallback.decode("5a") + "mp3";
        // On a device the start screen makes the app's folders; their names are blank hidden
        // strings here, so the music folder is made as it would be there.
        assertTrue(new java.io.File(expected).getParentFile().mkdirs());
        DownloadEntity task = Aria.download(a).getFirstDownloadEntity(file);
        // No task exists for the address before the click, so the task found later was made by
        // this flow.
        assertNull(task);
        ItemMusicKwBinding first = (ItemMusicKwBinding) row(f.binding.rv, 0);
        first.more.performClick();
        // The loading dialog can also be the latest dialog. The wait ends only on a showing
        // AlertDialog that is not the loading one.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != AppUtils.loadingDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getAdapter().getCount());
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming sends the second request. The wait needs both canned answers used and the
        // loading dialog closed.
        TestSupport.await(() -> canned.requests.size() == 2 && !AppUtils.loadingDialog.isShowing());
        // Runs anything still queued on the main looper before the task is looked up.
        ShadowLooper.idleMainLooper();

        task = Aria.download(a).getFirstDownloadEntity(file);
        assertNotNull(task);
        // The task's path shows that the name, singer and extension from the answers were built
        // into the file name.
        assertEquals(expected, task.getFilePath());
    }

    /** Opens the lists' tab: its first showing asks for the lists (a blank hidden address). */
    private static MusicTwoFragment showLists(MusicActivity a) {
        // Moving straight to page 1, with no smooth scroll, creates and shows the lists fragment,
        // and its first showing sends the request.
        a.getBinding().viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertNotNull(AppUtils.loadingDialog);
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        return a.musicTwoFragment;
    }

    @Test
    public void aSongListOpensItsSongsInTheSearchPage() {
        MusicActivity a = open();
        MusicTwoFragment lists = showLists(a);
        // Every key here is a blank hidden string: the lists' ids, names and counts share one.
        new MusicTwoCallback(lists).onSuccess(json(map("", map("", Collections.singletonList(map("", "5"))))));
        // Row 0 is the header with the rank lists.
        assertEquals(2, lists.binding.rv.getAdapter().getItemCount());
        // Row 1 is the single list. Its name reads "5" because every field sits under the one key.
        ItemMusicSonglistBinding list = (ItemMusicSonglistBinding) row(lists.binding.rv, 1);
        assertEquals("5", list.name.getText().toString());
        // The click switches the pager back to the search page and loads the list's songs there.
        list.getRoot().performClick();
        assertEquals(0, a.getBinding().viewPager.getCurrentItem());
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());

        MusicListFragment songs = a.musicListFragment;
        // Two songs under the same key pattern; row 1 shows the second one.
        new MusicListCallback(songs).onSuccess(json(map("", map("", Arrays.asList(map("", "Song A"), map("", "Song B"))))));
        ItemMusicKwBinding second = (ItemMusicKwBinding) row(songs.binding.rv, 1);
        assertEquals("Song B", second.name.getText().toString());
        // A row's click names the media id under a blank hidden key, so the item has none and the
        // click stops there: see the report.
    }

    @Test
    public void aRankListOfTheHeaderOpensItsSongs() {
        MusicActivity a = open();
        MusicTwoFragment lists = showLists(a);
        new MusicTwoCallback(lists).onSuccess(json(map("", map("", Collections.singletonList(map("", "5"))))));
        // Row 0 of the lists is the header, whose inner list holds the rank lists.
        ItemMusicHeaderBinding header = (ItemMusicHeaderBinding) row(lists.binding.rv, 0);
        MusicPlayListAdapter adapter = (MusicPlayListAdapter) lists.binding.rv.getAdapter();
        // The header's answer has one group holding rank lists 7 and 8, so row 0 of its inner list
        // shows 7.
        new MusicPlayListCallback(adapter, header).onSuccess(json(map("", Collections.singletonList(
                map("", Arrays.asList(map("", "7"), map("", "8")))))));
        ItemPlayListTwoBinding rank = (ItemPlayListTwoBinding) row(header.rv, 0);
        assertEquals("7", rank.title.getText().toString());
        rank.getRoot().performClick();
        assertEquals(0, a.getBinding().viewPager.getCurrentItem());
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());

        MusicListFragment songs = a.musicListFragment;
        // Three songs answer the rank list. Rank rows show their position counting from 1, so row
        // 2 shows "3".
        new BangListCallback(songs).onSuccess(json(map("", map("", Arrays.asList(map("", "Top 1"), map("", "Top 2"), map("", "Top 3"))))));
        ItemMusicBangListBinding third = (ItemMusicBangListBinding) row(songs.binding.rv, 2);
        assertEquals("3", third.text.getText().toString());
        assertEquals("Top 3", third.name.getText().toString());
    }

    @Test
    public void thePlaylistsTabShowsItsCategoriesAndAListOpensItsSongs() {
        MusicActivity a = open();
        // Page 2 is the playlists tab, and its first showing asks for the categories.
        a.getBinding().viewPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        PlayListAllFragment all = a.playListAllFragment;
        // The categories sit in the second entry under a blank hidden key.
        new TrackerHolder(all).onSuccess(json(map("", Arrays.asList(map(), map("", Arrays.asList(map("", "Pop"), map("", "Rock")))))));
        // Two categories give two entries in flRv and two pages in the pager, one PlayListFragment
        // each.
        assertEquals(2, all.binding.flRv.getAdapter().getItemCount());
        assertEquals(2, all.binding.viewPager.getAdapter().getItemCount());
        // Lets the pager attach its pages before the first one is taken.
        ShadowLooper.idleMainLooper();

        PlayListFragment pop = (PlayListFragment) PlayListAllFragment.getFragments(all).get(0);
        // Both nesting levels of the answer use this one decoded key. The single list has the name
        // 12 and the id pl9.
        String data = PlayListRefreshCallback.decodeHex("790e1e1e");
        new PlayListRefreshCallback(pop, pop.binding).onSuccess(json(map(data, map(data, Collections.singletonList(
                map("", "12", PlayListRefreshCallback.decodeHex("7406"), "pl9"))))));
        ItemMusicSonglistBinding list = (ItemMusicSonglistBinding) row(pop.binding.rv, 0);
        assertEquals("12", list.name.getText().toString());
        // The click returns to the search page and starts loading the list's songs, so the dialog
        // is already showing.
        list.getRoot().performClick();
        assertEquals(0, a.getBinding().viewPager.getCurrentItem());
        assertTrue(AppUtils.loadingDialog.isShowing());
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
    }
}
