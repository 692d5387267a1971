/*
 * Tests the history screen by feeding its two page callbacks hand-built HTML. HistoryLoadCallback
 * fills the list from the first page; after a date is picked, HistoryRefreshCallback replaces that
 * list. Each callback has its own decoder and marker set, so one page builder takes the decoder
 * and either the LOAD or the REFRESH markers. Clicking a row shows that event's text in a dialog.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private HistoryActivity activity;

    @Before
    public void open() {
        // Resets the static loading dialog so the wait below tracks only the dialog this screen
        // creates.
        AppUtils.loadingDialog = null;
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The address is a hidden string, blank at run time: the opening request fails.
        TestSupport.await(() -> AppUtils.loadingDialog != null && !AppUtils.loadingDialog.isShowing());
    }

    /** A page of two events in the markup that the callbacks cut apart, with their own decoder. */
    private static String page(UnaryOperator<String> d, String[] m, String suffix) {
        // Each row is built as: item marker, year, marker, title, two markers, image path, marker,
        // marker, text, closing marker. The rows are then wrapped between m[0] and m[1].
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 2; i++) {
            // The separator goes only between rows, so two rows get one separator.
            if (i > 1) rows.append(d.apply(m[2]));
            // The suffix tags titles and texts, so a refreshed page can be told from the first, as
            // in "Text 1 again".
            rows.append(d.apply(m[3])).append("1969").append(d.apply(m[4])).append("Event ").append(i).append(suffix)
                    .append(d.apply(m[5])).append(d.apply(m[6])).append("/p").append(i).append(".png").append(d.apply(m[7]))
                    .append(d.apply(m[8])).append("  Text ").append(i).append(suffix).append(" ").append(d.apply(m[9]));
        }
        return "<html>" + d.apply(m[0]) + rows + d.apply(m[1]) + "</html>";
    }

    /**
     * Both arrays hold ten encoded markers in the order page() uses them, each meant for its own
     * callback's decoder.
     */
    private static final String[] LOAD = {"114717535c10120d1f510049021e5a5b020e175250000a145303",
            "11471200495c10120d1f510059141351540d4903", "114717535c10120d1f510049021e5a5b020e175003",
            "110c55174c0f11", "00", "110c540f55", "5e1e0e4100", "0f", "11471200495c10120d1f5100591e090f5e03", "110c54120057"};
    private static final String[] REFRESH = {"2c421256591517081a54054c071b5f5e070b125755050f115606",
            "2c4217054c591517081a54055c11165451084c06", "2c421256591517081a54054c071b5f5e070b125506",
            "2c095012490a14", "3d", "2c09510a50", "631b0b4405", "32", "2c4217054c591517081a54055c1b0c0a5b06", "2c0951170552"};

    private RecyclerView laidOut() {
        RecyclerView rv = activity.binding.rv;
        // Measures and lays out by hand so rows exist for getChildAt and clicks.
        rv.measure(1000, 2000);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static String shownMessage() {
        // Reads the message view of the most recent dialog, which is where a row click puts the
        // event's text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void todaysPageListsTheEventsAndAClickShowsTheText() {
        new HistoryLoadCallback(activity).onSuccess(page(HistoryLoadCallback::decodeHex, LOAD, ""));
        RecyclerView rv = laidOut();
        assertEquals(2, rv.getAdapter().getItemCount());
        // The list holds HashMaps, and the first row's year is stored under a decoded key.
        assertEquals("1969", ((java.util.HashMap) HistoryActivity.getListmap(activity).get(0)).get(HistoryLoadCallback.decodeHex("59021b17")));
        rv.getChildAt(1).performClick();
        // The two spaces before the text in the page do not appear in the dialog.
        assertEquals("Text 2", shownMessage());
    }

    @Test
    public void aPickedDateFetchesThatDayAndItsPageReplacesTheList() {
        new HistoryLoadCallback(activity).onSuccess(page(HistoryLoadCallback::decodeHex, LOAD, ""));
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        activity.binding.fab.performClick();
        ShadowLooper.idleMainLooper();
        // The date picker is a DialogFragment, found among the activity's fragments.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // Confirming the default date starts that day's request and shows the loading dialog; the
        // request then fails and closes it.
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());

        // The refreshed page is fed by hand, like the first one.
        new HistoryRefreshCallback(activity).onSuccess(page(HistoryRefreshCallback::decodeHex, REFRESH, " again"));
        RecyclerView rv = laidOut();
        assertEquals(2, rv.getAdapter().getItemCount());
        // The replaced list is laid out as a staggered grid.
        assertTrue(rv.getLayoutManager() instanceof StaggeredGridLayoutManager);
        rv.getChildAt(0).performClick();
        assertEquals("Text 1 again", shownMessage());
    }
}
