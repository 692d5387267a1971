/*
 * Tests the start screen, driving it both through ResponseCallback directly and through a full
 * launch against a MockWebServer. configPayload builds a config the way the server sends it: JSON
 * whose keys come from the same decoder the callback uses, RC4-encrypted and written as hex. A
 * good config fills StartActivity's static lists and texts and starts a countdown to MainActivity.
 * A failed or unreadable answer raises the try count and shows a two-line chooser: its positive
 * button retries once, and its negative button or a second failure finishes the screen.
 */
package com.dradadex.app;

import static com.dradadex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.application.Application;
import com.dradadex.xk.databinding.ActivityStartBinding;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start screen: the remote config, its countdown to the main screen, and the line chooser. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** The keys of the lists that applyStartConfig reads, as its code names them. */
    private static final String[] LIST_KEYS = {
        "e81e6832087638294a25124e", "e8365d21307b033a44362d4d240c5c", "e60b743b0c501911570c307b0c3a61",
        "e711560f1b4917295b3b0d4d0b1e57030c53", "e711560f1b4917294a25124e", "ea0f723a346b181c481d0b65",
        "ea1c481d0b652a0b40013c4a322c6f042e68", "e83c76010b652b0f773d0b40013c4a322c6f042e68",
        "5e44fc326813196d322c6f042e68", "e81e68333a4f331a6f3c326813196d322c6f042e68",
        "e637512d3e62191d742f04521f0b652b0f77332c6f042e68", "5ef2186e333d7e090349002c6f042e68",
        "eb194d110f5c15056d2e29650a0463222c6f042e68", "e60b743b0c50172c62042159", "e60b743b0c5014295b3b0d4d",
        "e711560f1b491a034d05187927295b3b0d4d"};
    /**
     * The keys for the screen's name, content, countdown length and image link, in the same
     * encoded form as LIST_KEYS.
     */
    private static final String NAME = "ea317b0e2b66050c501702632a0f7e";
    private static final String CONTENT = "ea317b0e2b66050c501428620d02632a0f7e";
    private static final String DURATION = "ea317b0e2b66050c50191b401f11550e35651b3a67";
    private static final String LINK = "ea317b0e2b66050c50191b401f1155";

    private static String key(String hex) {
        // Decoding with the callback's own method means the payload's keys are exactly the ones
        // the screen looks up.
        return ResponseCallback.decodeHexXorThird(hex);
    }

    /** A config as the server sends it: the JSON, RC4-encrypted with the code's key, as hex. */
    public static String configPayload(String duration) throws Exception {
        // Each list key maps to a list of one object, and that object stores the encoded key under
        // the blank key, so assertListsFilled can tell which list each entry landed in.
        Map<String, Object> config = new HashMap<>();
        for (String hex : LIST_KEYS) {
            Map<String, Object> item = new HashMap<>();
            item.put("", hex);
            config.put(key(hex), new ArrayList<>(Collections.singletonList(item)));
        }
        config.put(key(NAME), "Name shown");
        config.put(key(CONTENT), "Content shown");
        config.put(key(DURATION), duration);
        config.put(key(LINK), "https://example.org/start");
        // "ARCFOUR" is the JCE name for RC4. The key is the decoded string's bytes in the default
        // charset, and the JSON is encoded in the charset named by another decoded key.
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(key("77554c4a40").getBytes(Charset.defaultCharset()), "ARCFOUR"));
        byte[] sealed = rc4.doFinal(new Gson().toJson(config).getBytes(Charset.forName(key("48414d"))));
        // Each byte becomes two lowercase hex digits; the 0xff mask turns a negative byte such as
        // -1 into "ff" instead of "ffffffff".
        StringBuilder hex = new StringBuilder();
        for (byte b : sealed) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static void assertListsFilled() {
        // The lists are in the same order as LIST_KEYS, so list i must hold the entry tagged with
        // LIST_KEYS[i]; a list that was filled from the wrong key fails here.
        List<ArrayList<HashMap<String, Object>>> lists = List.of(StartActivity.webList, StartActivity.fourItem,
                StartActivity.banner, StartActivity.app_top, StartActivity.lanzou, StartActivity.movies,
                StartActivity.movies_api, StartActivity.shortvideo_api, StartActivity.qq_music_api,
                StartActivity.netease_music_api, StartActivity.random_beauties_api,
                StartActivity.qq_query_binding_api, StartActivity.buyer_weifar_api, StartActivity.homeRecommend,
                StartActivity.homeTools, StartActivity.app_details_recommend);
        for (int i = 0; i < lists.size(); i++) {
            assertEquals(1, lists.get(i).size());
            // Each entry is an object the screens read by key.
            assertEquals(LIST_KEYS[i], lists.get(i).get(0).get(""));
        }
    }

    private static AlertDialog showingDialog() {
        // The chooser appears only after the failed request has been handled, so the helper waits
        // for a showing dialog before casting it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void assertStartsMain(StartActivity start) {
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void imageOpensTheConfiguredLinkAndSkipOpensMainAtOnce() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A countdown of "9" leaves time for both clicks before the screen would move on by
        // itself.
        new ResponseCallback(4, start).onSuccess(configPayload("9"));

        start.binding.image.performClick();
        Intent link = shadowOf(start).getNextStartedActivity();
        // The image click opens the configured link through an intent whose action is a decoded
        // string and whose data is the link.
        assertEquals(key("6e4b4e525942490e03435e554f5e1e0b4653594245043c5b4856"), link.getAction());
        assertEquals("https://example.org/start", link.getDataString());

        // Skip starts MainActivity at once, without waiting for the countdown.
        start.binding.skip.performClick();
        assertStartsMain(start);
    }

    @Test
    public void failedRequestOffersTheLinesAndASecondFailureEndsTheTask() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // The config address is a hidden string, blank here, so the request fails.
        AlertDialog chooser = showingDialog();
        assertEquals(1, StartActivity.getTries(start));
        ListView lines = chooser.getListView();
        // The chooser lists two lines, with the second (index 1) checked in advance.
        assertEquals(2, lines.getCount());
        assertEquals(1, lines.getCheckedItemPosition());
        assertFalse(start.isFinishing());

        // The positive button retries; the retry fails as well, which makes the count 2 and
        // finishes the screen.
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(start::isFinishing);
        assertEquals(2, StartActivity.getTries(start));
    }

    @Test
    public void lineChooserNegativeEndsTheTask() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // Choosing neither line ends the screen without a retry.
        showingDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        await(start::isFinishing);
    }

    @Test
    public void unreadablePayloadCountsAsAFailedTry() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Setup's failed request has already shown a chooser and counted a try, so the dialog is
        // closed and the count reset to 0 before the unreadable case is tested.
        showingDialog().dismiss();
        StartActivity.setTries(start, 0);

        // "0g" holds a non-hex digit, so the payload cannot be decoded; this must count as one
        // failed try and show the chooser again.
        new ResponseCallback(4, start).onSuccess("0g");

        AlertDialog chooser = showingDialog();
        assertEquals(1, StartActivity.getTries(start));
        assertEquals(1, chooser.getListView().getCheckedItemPosition());
    }

    /** The whole start: the real Application, the launcher screen, its request answered, the countdown. */
    @Test
    public void wholeStartShowsTheConfigAndCountsDownToMain() throws Exception {
        // The whole start runs with the app's own Application class as the Robolectric
        // application.
        assertTrue(Application.instance == RuntimeEnvironment.getApplication());
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(configPayload("3")));
            server.start();
            // urls is static, so the first line is saved, pointed at the mock server, and restored
            // in finally even if an assertion fails.
            String line = StartActivity.urls[0];
            StartActivity.urls[0] = server.url("/config").toString();
            try {
                StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
                // The mock server waits up to 10 seconds for the request, and the path shows the
                // screen asked the first line.
                assertEquals("/config", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());

                ActivityStartBinding binding = start.binding;
                // With a countdown of "3", the text reads "2" after the first tick, and
                // MainActivity has not started yet at that point.
                await(() -> "2".contentEquals(binding.skipText.getText()));
                assertListsFilled();
                assertEquals("Name shown", binding.name.getText().toString());
                assertEquals("Content shown", binding.content.getText().toString());
                assertEquals(null, shadowOf(start).peekNextStartedActivity());
                // MainActivity starts on the next tick, while the text reads "1". The try count
                // stays 0 because the request succeeded.
                await(() -> shadowOf(start).peekNextStartedActivity() != null);
                assertEquals("1", binding.skipText.getText().toString());
                assertEquals(0, StartActivity.getTries(start));
                assertStartsMain(start);
            } finally {
                StartActivity.urls[0] = line;
            }
        }
    }
}
