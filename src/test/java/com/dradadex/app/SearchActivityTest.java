/*
 * Robolectric tests for SearchActivity. The search() helper types a keyword and clicks the first
 * row of the mode list, which fills a view pager and tab bar with one page fragment per source: a
 * sniffing web view, two music lists, wallpapers, stickers and three app lists. Each test then
 * reaches into one fragment and feeds its callback with JSON built by the statically imported
 * TestSupport helpers map and json, or with HTML. Hex-coded keys are decoded by each callback's
 * own static decoder. CannedHttp stands in for the network for music requests, and MockWebServer
 * answers the sniffer's header probes. TestSupport.row reads a bound row only after layout() has
 * given the RecyclerView a size.
 */
package com.dradadex.app;

import static com.dradadex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.TestSupport;
import com.dradadex.app.fragment.SniffWebClient;
import com.dradadex.app.fragment.SniffWebFragment;
import com.dradadex.app.utils.ResponseReader;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;

import com.dradadex.CannedHttp;
import com.dradadex.app.fragment.HlxAppDataCallback;
import com.dradadex.app.fragment.HlxAppFragment;
import com.dradadex.app.fragment.HlxSqAppFragment;
import com.dradadex.app.fragment.HlxSqAppLoadCallback;
import com.dradadex.app.fragment.HomeToolsLoadCallback;
import com.dradadex.app.fragment.MusicOneFragment;
import com.dradadex.app.fragment.MusicOneLoadCallback2;
import com.dradadex.app.fragment.MusicPlayCallback;
import com.dradadex.app.fragment.MusicTwoFragment;
import com.dradadex.app.fragment.RefreshCallback;
import com.dradadex.app.fragment.StickerFragment;
import com.dradadex.app.fragment.StickerLoadCallback;
import com.dradadex.app.fragment.VxatAppFragment;
import com.dradadex.app.fragment.VxatAppRefreshCallback;
import com.dradadex.app.fragment.WallCallback;
import com.dradadex.app.fragment.WallFragment;
import com.dradadex.app.fragment.WallLoadCallback;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.ItemImageBinding;
import com.dradadex.xk.databinding.ItemImageVxatBinding;
import com.dradadex.xk.databinding.ItemMusicOneBinding;
import com.dradadex.xk.databinding.ItemMusicTwoBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Only the sniff test creates this server, so the field is null in every other test.
     */
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        // The null check lets tearDown run after tests that never started a server.
        if (server != null) {
            server.shutdown();
        }
    }

    /** Opens the search screen, types the keyword and picks a mode in the switch list. */
    private static SearchActivity search(String keyword) {
        // Builds a fully set-up activity and hands it to the overload that does the typing and
        // clicking.
        return search(Robolectric.buildActivity(SearchActivity.class).setup().get(), keyword);
    }

    private static SearchActivity search(SearchActivity a, String keyword) {
        // The keyword must be in the field before the mode row is clicked, because the click
        // starts the search with it.
        a.getBinding().searchEdit.setText(keyword);
        // The switch button's own click asks for a system service under a blank hidden name and
        // stops there, so the mode row of the (still hidden) switch list is clicked directly.
        RecyclerView rv = a.getBinding().switchRv;
        // A RecyclerView that has never been laid out has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(rv);
        // Position 0 is the first mode row; clicking its item view starts the search.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the posted main-thread work so the tabs and page fragments exist before the
        // activity is returned.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Measures with EXACTLY 1080 by 4000 and lays out at the same bounds, giving the list a fixed
     * size so its first rows get view holders.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    @Test
    public void searchBuildsTabsOfEveryModeForTheKeyword() {
        SearchActivity a = search("cat");
        // After the search, the tabs and pager show and the mode list is hidden.
        assertEquals(View.VISIBLE, a.getBinding().tabs.getVisibility());
        assertEquals(View.VISIBLE, a.getBinding().viewpager.getVisibility());
        assertEquals(View.INVISIBLE, a.getBinding().switchLayout.getVisibility());
        // Every mode's tag is a blank hidden string, so the blank tag matches all four modes.
        assertEquals(12, a.getBinding().viewpager.getAdapter().getItemCount());
        // The tab bar has the same twelve entries as the pager's adapter.
        assertEquals(12, a.getBinding().tabs.getTabCount());
        // The sniff fragment's web view wrapper is created as soon as the search runs.
        assertNotNull(a.sniffWebFragment.mAgentWeb);
        WebView web = a.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        // The keyword is passed to the web view unchanged as the URL to load.
        assertEquals("cat", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backInTheWebModeGoesOnePageBack() {
        SearchActivity a = search("cat");
        WebView web = a.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        // Three pages in the shadow history, so the web view can go back.
        shadowOf(web).pushEntryToHistory("http://localhost/one");
        shadowOf(web).pushEntryToHistory("http://localhost/two");
        shadowOf(web).pushEntryToHistory("http://localhost/three");
        // In the web mode, back is passed to the web view; exactly one goBack call and an activity
        // that is not finishing show the press was used up there.
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aScreenMadeAgainAfterASearchGetsItsTabsBack() {
        // The controller is kept so the same activity can be recreated after the search.
        org.robolectric.android.controller.ActivityController<SearchActivity> screen =
                Robolectric.buildActivity(SearchActivity.class).setup();
        search(screen.get(), "cat");
        // recreate() destroys and rebuilds the activity; the fragment manager then holds a
        // MusicOneFragment again.
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MusicOneFragment));
    }

    @Test
    public void sniffReportsImagesVideosAndAudioByContentType() throws Exception {
        // The four queued responses are served in the order the probes arrive, which ties each one
        // to one resource below.
        server = new MockWebServer();
        // The header names and the type prefixes come from the app's own decoders, so the fake
        // responses use exactly the names the sniffer reads.
        String typeHeader = ResponseReader.decode("09636e757e6475363662667a");
        String sizeHeader = ResponseReader.decode("09636e757e6475362e6664667c73");
        String image = RefreshListener.decodeXorStringB("19565e5450");
        String video = RefreshListener.decodeXorStringB("064d5f5358");
        String audio = RefreshListener.decodeXorStringB("1146435f54");
        server.enqueue(new MockResponse().setHeader(typeHeader, image + "/png").setHeader(sizeHeader, "100"));
        server.enqueue(new MockResponse().setHeader(typeHeader, video + "/mp4").setHeader(sizeHeader, "200"));
        server.enqueue(new MockResponse().setHeader(typeHeader, audio + "/mpeg").setHeader(sizeHeader, "300"));
        // The fourth response has a type outside the three media kinds, so it should end up in
        // none of the lists.
        server.enqueue(new MockResponse().setHeader(typeHeader, "text/css").setHeader(sizeHeader, "400"));
        // The server must be started before server.url() can build the addresses below.
        server.start();

        // Here the keyword is a page URL, so the web page loads it.
        SearchActivity a = search("http://page.test/");
        // A sniffed row, once bound, reads its size under a blank hidden key and stops the app
        // (Double.parseDouble("null")), so the pages are kept from being laid out.
        a.getBinding().viewpager.setVisibility(View.GONE);
        SniffWebFragment f = a.sniffWebFragment;
        WebView web = f.mAgentWeb.getWebCreator().getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Starting a page resets tab 1's title to its decoded base text.
        client.onPageStarted(web, "http://page.test/", null);
        assertEquals(SniffWebClient.decodeString("ee7328546303"), a.getBinding().tabs.getTabAt(1).getText());

        // Each resource load makes the sniffer probe the server; takeRequest waits until that
        // probe has arrived, so the probes stay in order: png, mp4, mp3, css.
        for (String p : new String[]{"/a.png", "/b.mp4", "/c.mp3", "/d.css"}) {
            client.onLoadResource(web, server.url(p).toString());
            server.takeRequest();
        }
        // Waits until each list holds one entry: a.png for images, b.mp4 for video and c.mp3 for
        // audio.
        TestSupport.await(() -> SniffWebFragment.getImageList(f).size() == 1
                && SniffWebFragment.getVideoList(f).size() == 1
                && SniffWebFragment.getAudioList(f).size() == 1);
        // The pause plus a looper idle lets any late posted work land, so the sizes checked again
        // below would show an extra entry.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, SniffWebFragment.getImageList(f).size());
        assertEquals(1, SniffWebFragment.getVideoList(f).size());
        assertEquals(1, SniffWebFragment.getAudioList(f).size());
        assertTrue(SniffWebFragment.getImageList(f).get(0).toString(), SniffWebFragment.getImageList(f).get(0).toString().contains("/a.png"));
        // Tab 1's title becomes a decoded prefix, the image count 1 and a decoded suffix.
        assertEquals(RefreshListener.decodeXorStringB("952c770b3c5cfd") + 1 + RefreshListener.decodeXorStringB("59"),
                String.valueOf(a.getBinding().tabs.getTabAt(1).getText()));
    }

    @Test
    public void musicOneListsSongsAndAClickedSongPlaysInTheSheet() {
        String inner = HomeToolsLoadCallback.decodeHex("7b667676");
        String lists = HomeToolsLoadCallback.decodeHex("6c7f626a6d646b6a");
        // install() answers every request through the given function with this nested JSON object
        // and keeps the requests in canned.requests.
        CannedHttp canned = CannedHttp.install(r -> json(map(inner, map(lists, map("", "s1")))));
        SearchActivity a = search("rain");
        MusicOneFragment f = a.musicOneFragment;
        String songKey = MusicOneLoadCallback2.decodeHex("69362834243f3523");
        String marker = MusicOneLoadCallback2.decodeHex("693628342432");
        // The song list is fed to the callback directly; each item has its title under the blank
        // key and an id, built from marker plus x1 or x2, under songKey.
        new MusicOneLoadCallback2(f, f.binding).onSuccess(json(map(MusicOneLoadCallback2.decodeHex("452d3f312b3429"),
                Arrays.asList(map("", "Rain song", songKey, marker + "x1"), map("", "Other", songKey, marker + "x2")))));
        assertEquals(2, f.binding.rv.getAdapter().getItemCount());
        // Row 0 is bound in list order, so its song text is the first item's title.
        ItemMusicOneBinding first = (ItemMusicOneBinding) row(f.binding.rv, 0);
        assertEquals("Rain song", first.song.getText().toString());

        // The click shows the loading dialog and asks for the song's details through the canned
        // answer.
        first.getRoot().performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The song's details come from the canned answer; the stream request that follows has a
        // blank hidden address and fails, which closes the loading dialog.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // Exactly one request reached the canned answer.
        assertEquals(1, canned.requests.size());

        // The song map holds a title and a singer under the keys MusicPlayCallback reads.
        HashMap<String, Object> song = new HashMap<>(map(MusicPlayCallback.decodeHex("4c011c1434321115"), "Rain song",
                MusicPlayCallback.decodeHex("5e0e1b00071a"), "Singer"));
        // The stream URL is registered through TestSupport.stream before the callback hands it to
        // the player.
        stream("http://media.test/rain.mp3");
        // Fed the stream address, the callback opens the bottom sheet and starts the player for
        // song index 0.
        new MusicPlayCallback(f, song, 0).onSuccess(json(map(MusicPlayCallback.decodeHex("4a1a03"), "http://media.test/rain.mp3")));
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        MediaPlayer player = MusicOneFragment.getMediaPlayer(f);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // The sheet's seek bar has an upper bound of 120000 once the stream has been prepared.
        assertEquals(120000f, MusicOneFragment.getSeekBar(f).getValueTo(), 0f);
        // The player goes with the list's view.
        a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void musicTwoListsSongsAndAClickedSongAsksForItsStreamAndPlays() {
        String urlKey = MusicPlayCallback.decodeMusicKey("7a302e3222");
        // The stream is registered before the canned answer can return its address.
        stream("http://media.test/two.mp3");
        CannedHttp canned = CannedHttp.install(r -> json(map(urlKey, "http://media.test/two.mp3")));
        SearchActivity a = search("rain");
        MusicTwoFragment f = a.musicTwoFragment;
        String idKey = RefreshCallback.decodeHex("446f");
        // The list item holds a genre list under the blank key, the id 42.0 as a Gson double, a
        // title and an artist list.
        new RefreshCallback(f, f.binding).onResponse(json(Arrays.asList(
                map("", Arrays.asList("pop", "rock"), idKey, 42.0,
                        MusicPlayCallback.decodeMusicKey("79272420"), "Two song",
                        MusicPlayCallback.decodeMusicKey("763b2e35322f"), Arrays.asList("A", "B")))));
        ItemMusicTwoBinding first = (ItemMusicTwoBinding) row(f.binding.rv, 0);
        // The row shows the blank-key list as its string form, "[pop, rock]".
        assertEquals("[pop, rock]", first.content.getText().toString());

        first.getRoot().performClick();
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        assertEquals(1, canned.requests.size());
        // The id goes out rounded, as a whole number.
        assertTrue(canned.requests.get(0).body() != null);
        // The request body is copied into an okio Buffer so its form text can be read.
        okio.Buffer sent = new okio.Buffer();
        try {
            canned.requests.get(0).body().writeTo(sent);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The double 42.0 goes out as "=42", with no ".0".
        assertTrue(sent.readUtf8().contains("=42"));
        // Idling runs the posted play step, which opens the sheet and starts the player.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MusicTwoFragment.getMediaPlayer(f)).getState());
    }

    @Test
    public void wallpapersListAPageAndLoadMoreAppendsTheNext() {
        SearchActivity a = search("sky");
        WallFragment f = a.wallFragment1;
        // The first page holds two image entries, inside the nested object the callback decodes
        // its keys from.
        new WallCallback(f, f.binding).onSuccess(json(map(WallCallback.decodeHex("2f3031"),
                map(WallCallback.decodeHex("2b3430213a2d252a"), Arrays.asList(map("", "http://localhost:1/a"), map("", "http://localhost:1/b"))))));
        assertEquals(2, f.binding.rv.getAdapter().getItemCount());
        // The load-more callback adds the next page's single entry to the same list.
        new WallLoadCallback(f, f.binding).onSuccess(json(map(WallLoadCallback.decodeHex("126263"),
                map(WallLoadCallback.decodeHex("176378756964646062"), Collections.singletonList(map("", "http://localhost:1/c"))))));
        // 2 + 1 = 3 entries, both in the fragment's list and in the adapter.
        assertEquals(3, WallFragment.getListmap(f).size());
        assertEquals(3, f.binding.rv.getAdapter().getItemCount());
        // A reply without the list leaves the page as it was.
        new WallCallback(f, f.binding).onSuccess(json(map("other", 1)));
        assertEquals(3, f.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void stickersListAndAClickedStickerOpensFullScreen() {
        SearchActivity a = search("cat");
        StickerFragment f = a.stickerFragment;
        // Two sticker items, each holding one number under the blank key.
        new StickerLoadCallback(f, f.binding).onSuccess(json(Arrays.asList(map("", 120), map("", 80))));
        assertEquals(2, f.binding.rv.getAdapter().getItemCount());
        ItemImageBinding first = (ItemImageBinding) row(f.binding.rv, 0);
        // As if the picture had arrived.
        first.image.setImageDrawable(new BitmapDrawable(a.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // With a drawable in place, the click opens a full-screen dialog that shows it.
        first.getRoot().performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertNotNull(full);
        assertTrue(full.isShowing());
    }

    /** One item of the app page, with every mark that the scraper cuts at. */
    static String vxatRow(String name) {
        String quote = VxatAppRefreshCallback.decodeHex("52");
        String close = VxatAppRefreshCallback.decodeHex("4c733c63716f30");
        return VxatAppRefreshCallback.decodeHex("4c35646a273361713e7f") + "http://localhost:1/i.png" + quote
                + VxatAppRefreshCallback.decodeHex("047d7d7869387f") + name + quote
                + VxatAppRefreshCallback.decodeHex("187a77633b7f") + "/app/1" + quote
                + VxatAppRefreshCallback.decodeHex("4c2f63716f2e236f6d72602e7f2374617c677d307c") + "1.0" + close
                + VxatAppRefreshCallback.decodeHex("4c2f63716f2e236f6d72602e7f367d6468277c") + "5 MB" + close;
    }

    @Test
    public void appsListFromTheThreeSources() {
        SearchActivity a = search("chat");
        VxatAppFragment vx = a.vxatAppFragment;
        // listStart and listEnd bound the list; item opens each entry, so the page holds two
        // entries.
        String listStart = VxatAppRefreshCallback.decodeHex("4c386d7f36246575752c2c726a776d3e7f237160756b6a267c");
        String listEnd = VxatAppRefreshCallback.decodeHex("4c386d7f36236f6d72602e7f3271666e676f757d66612e3071666e676f757d666123207879787d2b7c");
        String item = VxatAppRefreshCallback.decodeHex("4c3d73667d6a6f6925236f6d72602e7f327f7c67367c");
        String page = "<html>" + listStart + item + vxatRow("Chat One") + item + vxatRow("Chat Two") + listEnd;
        new VxatAppRefreshCallback(vx, vx.binding).onSuccess(page);
        assertEquals(2, VxatAppFragment.getListmap(vx).size());
        // Entries keep page order, so index 1 carries "Chat Two" under the decoded name key.
        assertEquals("Chat Two", ((Map<?, ?>) VxatAppFragment.getListmap(vx).get(1)).get(VxatAppRefreshCallback.decodeHex("1e6f6c68")));
        assertEquals(2, vx.binding.rv.getAdapter().getItemCount());
        // The rows show (their texts sit under blank hidden keys).
        assertNotNull(row(vx.binding.rv, 0));
        // A page whose item lacks one of the cut marks keeps the rows shown.
        new VxatAppRefreshCallback(vx, vx.binding).onSuccess("<html>" + listStart + item + "x" + listEnd);
        assertEquals(2, VxatAppFragment.getListmap(vx).size());
        assertEquals(2, vx.binding.rv.getAdapter().getItemCount());

        HlxAppFragment hlx = a.hlxAppFragment;
        // The app list sits under the key HlxAppDataCallback.decodeKey() returns; the row's name
        // shows the blank-key value.
        new HlxAppDataCallback(hlx, hlx.binding).onSuccess(json(map(HlxAppDataCallback.decodeKey(),
                Arrays.asList(map("", "Hlx app"), map("", "Hlx two")))));
        assertEquals(2, hlx.binding.rv.getAdapter().getItemCount());
        ItemImageVxatBinding hlxRow = (ItemImageVxatBinding) row(hlx.binding.rv, 0);
        assertEquals("Hlx app", hlxRow.name.getText().toString());

        HlxSqAppFragment sq = a.hlxSqAppFragment;
        // A single item with only the number 1.7e12 under the blank key is enough for one row to
        // bind.
        new HlxSqAppLoadCallback(sq, sq.binding).onSuccess(json(map(HlxSqAppLoadCallback.getMapKey(),
                Collections.singletonList(map("", 1.7e12)))));
        assertEquals(1, sq.binding.rv.getAdapter().getItemCount());
        assertNotNull(row(sq.binding.rv, 0));
    }

    @Test
    public void sniffSkipsAResourceWithoutATypeAndANewPageClearsTheResults() {
        SearchActivity a = search("http://page.test/");
        SniffWebFragment f = a.sniffWebFragment;
        WebView web = f.mAgentWeb.getWebCreator().getWebView();
        SniffWebClient client = (SniffWebClient) shadowOf(web).getWebViewClient();
        String audio = RefreshListener.decodeXorStringB("1146435f54");
        // A type of null means the resource joins no list.
        new RefreshListener(client, "http://page.test/x", 4).onResult(new String[]{null, "10"});
        // Delivered on the main thread, so the lists are read before any layout pass binds a row.
        new RefreshListener(client, "http://page.test/a.mp3", 4).onResult(new String[]{audio + "/mpeg", "10"});
        // Only the audio result was added, and the audio page's adapter shows it at once.
        assertEquals(0, SniffWebFragment.getImageList(f).size());
        assertEquals(0, SniffWebFragment.getVideoList(f).size());
        assertEquals(1, SniffWebFragment.getAudioList(f).size());
        assertEquals(1, a.sniffAudioFragment.binding.rv.getAdapter().getItemCount());

        // A new page clears every result list and the audio adapter, and resets tab 3's title to
        // its decoded base text.
        client.onPageStarted(web, "http://page.test/next", null);
        assertEquals(0, SniffWebFragment.getAudioList(f).size());
        assertEquals(0, a.sniffAudioFragment.binding.rv.getAdapter().getItemCount());
        assertEquals(SniffWebClient.decodeString("e27b2157463e"), String.valueOf(a.getBinding().tabs.getTabAt(3).getText()));
    }
}
