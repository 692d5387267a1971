/*
 * Robolectric tests of a screen that opens a site in a WebView and watches the resources the page
 * loads. The first test feeds the WebViewClient a stylesheet and the same video address twice, and
 * expects a single offer dialog whose positive button opens PlayerActivity. The second test serves
 * an HLS playlist of two segments from a MockWebServer. The negative button of the offer hands the
 * stream to Aria, which fetches each segment and writes them into one file. Aria's task queue is
 * shared across the run, so the second test stops every task before it starts its own.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.StorageUtils;
import com.dradadex.TestSupport;
import com.dradadex.app.activity.tools.PlayerActivity;
import com.dradadex.sdlypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class VideoParseBrowserActivityTest {

    @Test
    public void aVideoThePageLoadsIsOfferedOnceAndPlayedInThePlayer() {
        // The site's address comes with the intent, under a hidden (blank) name.
        VideoParseBrowserActivity activity = Robolectric.buildActivity(VideoParseBrowserActivity.class,
                new Intent().putExtra("", "https://localhost/site")).setup().get();
        // TestSupport.webView finds the WebView that the activity added to this container.
        WebView web = TestSupport.webView(activity.binding.linear);
        assertEquals("https://localhost/site", shadowOf(web).getLastLoadedUrl());

        // The client is taken from the shadow so the test can report resource loads itself instead
        // of running a real page.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // A stylesheet is not a video, so it must not lead to an offer.
        client.onLoadResource(web, "https://localhost/style.css");
        client.onLoadResource(web, "https://localhost/v/clip.mp4?t=1");
        // The same address a second time checks that a video already offered is not offered again.
        client.onLoadResource(web, "https://localhost/v/clip.mp4?t=1");
        // The offer is posted to the main looper, so it only appears once the looper has run.
        ShadowLooper.idleMainLooper();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // One dialog after two loads of the same address.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(offer.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // The extras' names are hidden strings, blank at run time: the last one, the live flag, stands.
        assertFalse(started.getBooleanExtra("", true));
    }

    @Test
    public void aStreamThatIsDownloadedIsFetchedPieceByPieceIntoOneFile() throws Exception {
        // Storage is there as on a device (Aria keeps its logs in the app's external files).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // try-with-resources shuts the server down even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // The playlist names its segments by relative paths, so the client resolves
                    // them under /v/ and they reach the two cases below.
                    switch (request.getPath()) {
                        case "/v/clip.m3u8":
                            return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1,\na.ts\n#EXTINF:1,\nb.ts\n#EXT-X-ENDLIST\n");
                        case "/v/a.ts":
                            return new MockResponse().setBody("first-");
                        case "/v/b.ts":
                            return new MockResponse().setBody("second");
                        default:
                            // Any other path gets a 404, so a request to an unexpected address
                            // cannot yield the right file.
                            return new MockResponse().setResponseCode(404);
                    }
                }
            });
            // The server picks its port when it starts, so the address is read from it instead of
            // being written out.
            String url = server.url("/v/clip.m3u8").toString();
            VideoParseBrowserActivity activity = Robolectric.buildActivity(VideoParseBrowserActivity.class,
                    new Intent().putExtra("", "https://localhost/site")).setup().get();
            // Aria takes a file only into a folder that exists; on a device the start screen makes it.
            new File(StorageUtils.getExternalStoragePath() + "/" + activity.getString(R.string.app_name)).mkdirs();
            WebView web = TestSupport.webView(activity.binding.linear);
            // The playlist address is reported as a loaded resource, which raises the offer
            // dialog.
            shadowOf(web).getWebViewClient().onLoadResource(web, url);
            ShadowLooper.idleMainLooper();
            // Aria keeps one task queue for the whole run: other tests' downloads must not hold its places.
            Aria.download(activity).stopAllTask();
            // Aria's queue only has room once nothing from an earlier test is still running.
            TestSupport.await(() -> Aria.download(activity).getDRunningTask() == null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The entity is looked up by the playlist address to find where Aria put the file.
            File file = new File(Aria.download(activity).getFirstDownloadEntity(url).getFilePath());
            // Wait for 12 bytes: "first-" (6) plus "second" (6), the two segment bodies in
            // playlist order.
            TestSupport.await(() -> file.length() == 12);
            assertEquals("first-second", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }
}
