/*
 * Exercises the dictionary screen's request chain without a network. ResultHandler is fed a first
 * page directly. When that page carries a record, its tag decides the next step: a readings fetch
 * through CannedHttp, or an entry that DictionaryCallback turns into the list. CannedHttp answers
 * the follow-up request and counts it, and the static loading dialog shows whether a step has
 * finished. Each test opens a fresh screen with a word already typed and the static dialog
 * cleared.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    private DictionaryActivity activity;

    @Before
    public void open() {
        // The loading dialog is a static field shared across tests, so it is reset to keep one
        // test's dialog out of another's assertions.
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        activity.binding.textInputEditText.setText("word");
    }

    private void clickSearch() {
        // The search button is the text field's end icon, found by the Material library's id.
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    /** A first page holding the word's record between the markers that kind 0 cuts it out by. */
    private static String page(String tag) {
        // The record is a one-key JSON object whose final brace is cut off below, so the end
        // marker follows the last value directly.
        Map<String, String> record = Collections.singletonMap(ResultHandler.decodeHex("46706e7e796e"), tag);
        String json = new Gson().toJson(record);
        // Layout of the page: paragraph tag, start marker, the JSON without its closing brace, end
        // marker, and closing tag.
        return "<p>" + ResultHandler.decodeHex("143c71747f4244612171") + json.substring(0, json.length() - 1)
                + ResultHandler.decodeHex("4b38") + "</p>";
    }

    private RecyclerView shownList() {
        RecyclerView rv = activity.binding.rv;
        // Measures and lays out by hand, because the list is not attached to a window in the test
        // and getChildAt would otherwise find no rows.
        rv.measure(1000, 2000);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    @Test
    public void searchSendsTheRequestAndEmptyInputWarns() {
        clickSearch();
        // The click shows the loading dialog before the request goes out.
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        activity.binding.textInputEditText.setText("");
        clickSearch();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aWordWithTheSpeechTagFetchesItsReadingsAndAClickPlaysOne() {
        // The reading list is cut out of the follow-up answer between these two decoded markers,
        // and each entry's link is read under the decoded key.
        String open = DictionaryTtsHolder.decodeHex("45470c130e5f11");
        String close = DictionaryTtsHolder.decodeHex("3a");
        String key = DictionaryTtsHolder.decodeHex("11100f030f1f");
        String list = new Gson().toJson(java.util.Arrays.asList(
                Collections.singletonMap(key, "http://localhost/one.mp3"),
                Collections.singletonMap(key, "http://localhost/two.mp3")));
        // The canned answer wraps the JSON list, minus its closing bracket, in unrelated text and
        // the markers, so the screen must cut by markers rather than parse the whole body.
        CannedHttp.answer("x" + open + list.substring(0, list.length() - 1) + close + "y");
        // The dialog is shown by hand because the handler is called directly rather than through a
        // search click, and the test then waits for the handler to close it.
        AppUtils.showLoadingDialog(activity);
        // Kind 0 with this one-character tag takes the readings branch, while the empty tag in the
        // next test takes the entry branch.
        new ResultHandler(0, activity).onSuccess(page(ResultHandler.decodeHex("1a")));
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        assertEquals(1, CannedHttp.count());
        RecyclerView rv = shownList();
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each row shows the reading's link itself, and row 1 holds the second link.
        assertEquals("http://localhost/two.mp3", ((TextView) rv.getChildAt(1).findViewById(com.dradadex.sdlypro.R.id.text)).getText().toString());

        // Robolectric's player needs media info registered for a data source before it can prepare
        // it; here that is a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/two.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        rv.getChildAt(1).performClick();
        ShadowMediaPlayer player = shadowOf(DictionaryActivity.getMediaPlayer(activity));
        // Playback starts asynchronously, so the test waits for the STARTED state.
        TestSupport.await(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource("http://localhost/two.mp3"), player.getDataSource());
    }

    @Test
    public void aWordWithoutTheTagFetchesItsEntry() {
        Map<String, Object> entry = new HashMap<>();
        entry.put("a", "meaning one");
        entry.put("b", "meaning two");
        // The entry sits two levels deep under decoded keys, and its field values end up together
        // in a single row.
        String body = new Gson().toJson(Collections.singletonMap(DictionaryCallback.decodeHex("45283838"),
                Collections.singletonMap(DictionaryCallback.decodeHex("43232e25"), entry)));
        CannedHttp.answer(body);
        AppUtils.showLoadingDialog(activity);
        new ResultHandler(0, activity).onSuccess(page(""));
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        RecyclerView rv = shownList();
        // The whole entry gives one row, whose text holds every meaning.
        assertEquals(1, rv.getAdapter().getItemCount());
        String text = ((TextView) rv.getChildAt(0).findViewById(com.dradadex.sdlypro.R.id.text)).getText().toString();
        assertTrue(text.contains("meaning one") && text.contains("meaning two"));
    }

    @Test
    public void aPageWithoutTheRecordSendsNoFollowUp() {
        CannedHttp.answer("{}");
        AppUtils.showLoadingDialog(activity);
        // A page without the markers ends the chain at once: the dialog closes and nothing is
        // fetched.
        new ResultHandler(0, activity).onSuccess("no record here");
        assertFalse(AppUtils.loadingDialog.isShowing());
        AppUtils.showLoadingDialog(activity);
        // An answer that is not JSON must end the step without throwing.
        new DictionaryCallback(new ResultHandler(0, activity)).onSuccess("not json");
        // A word that is not found: the answer lacks the entry.
        new DictionaryCallback(new ResultHandler(0, activity)).onSuccess("{}");
        assertFalse(AppUtils.loadingDialog.isShowing());
        // Runs anything posted to the main thread before checking that no follow-up request was
        // sent and no list was attached.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, CannedHttp.count());
        assertNull(activity.binding.rv.getAdapter());
    }
}
