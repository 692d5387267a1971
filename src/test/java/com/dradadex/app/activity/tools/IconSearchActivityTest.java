/*
 * Drives the icon search screen under Robolectric by handing canned JSON replies straight to its
 * callbacks, with no real server. Each test checks what the screen shows afterwards: grid rows,
 * dialogs, toasts and files. The helpers build icon maps and paged replies, settle the main
 * looper, and lay out the grid so that its rows exist and can be clicked. The opening refresh has
 * to settle before replies are fed in. The detail-dialog tests all go through
 * searchAndOpenSecondIcon, which shows the results and then opens the second icon.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric supplies the Android framework, so the activity, its dialogs and the media scanner
 * all run in the test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class IconSearchActivityTest {

    /**
     * The smallest SVG that renders to a picture: a 24 by 24 filled rectangle. It is used as the
     * source of every icon whose content does not matter.
     */
    private static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\">"
            + "<rect width=\"24\" height=\"24\"/></svg>";

    /**
     * The activity is rebuilt before each test, so no test inherits another test's grid or
     * dialogs.
     */
    private IconSearchActivity activity;

    @Before
    public void open() {
        // loadingDialog is static and outlives a test. Clearing it here means isShowing checks
        // only see a dialog opened for this test's activity.
        AppUtils.loadingDialog = null;
        // setup() runs create, start and resume, which also starts the screen's opening refresh.
        activity = Robolectric.buildActivity(IconSearchActivity.class).setup().get();
    }

    /**
     * Runs every main-looper task that falls due within five seconds of fake time. This covers
     * posted results and the refresh layout's delayed state changes.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * The first key holds the icon's name, which the first test reads back as "d" under that key.
     * The second key holds the icon's SVG source.
     */
    private static Map<String, Object> icon(String name, String source) {
        Map<String, Object> m = new HashMap<>();
        m.put(IconColorPickListener.decodeString("63161511"), name);
        m.put(IconColorPickListener.decodeString("7e021e0131351c08"), source);
        return m;
    }

    /**
     * Nests the icons two levels deep. For example, page("", "", a, b) serialises to
     * {"":{"":[a,b]}}, the shape the callbacks unwrap under their own keys.
     */
    private static String page(String outer, String inner, Object... icons) {
        return new Gson().toJson(Collections.singletonMap(outer, Collections.singletonMap(inner, Arrays.asList(icons))));
    }

    /**
     * A RecyclerView creates child views only during layout. A measure and layout pass at a fixed
     * 1000 by 4000 pixels gives room for every row, so getChildAt finds them.
     */
    private RecyclerView laidOut() {
        RecyclerView rv = activity.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    @Test
    public void aRefreshedPageFillsTheGridAndLoadingMoreAppendsTheNext() {
        // Lets the failed opening refresh finish, so the refresh layout is idle before any page is
        // fed in.
        settle();
        // The opening refresh asks the hidden (blank) address and fails.
        assertEquals(RefreshState.None, activity.binding.srl.getState());
        // The first page is read under the hidden (blank) keys.
        new IconSearchCallback(activity).onSuccess(page("", "", icon("a", SVG), icon("b", SVG)));
        // Two icons on the first page give two grid items.
        assertEquals(2, laidOut().getAdapter().getItemCount());
        // autoLoadMore starts the load-more path, and settle lets its request run and fail before
        // the second page is handed over by hand.
        activity.binding.srl.autoLoadMore();
        settle();
        // The load-more reply goes to a different callback under its own pair of keys. Its two
        // icons are appended, so the count goes from 2 to 4 and the last item is "d".
        new IconSearchResponseCallback(activity).onSuccess(page(IconSearchResponseCallback.decodeHex("58273737"),
                IconSearchResponseCallback.decodeHex("55282e233f"), icon("c", SVG), icon("d", SVG)));
        assertEquals(4, laidOut().getAdapter().getItemCount());
        assertEquals("d", ((Map) IconSearchActivity.getItems(activity).get(3)).get(IconColorPickListener.decodeString("63161511")));
    }

    @Test
    public void searchSendsTheRequestAndEmptyInputWarns() {
        // The end icon of the text field triggers the search. With the field empty it only shows a
        // warning toast.
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // With text present the same click opens the loading dialog. The test then waits for the
        // request to end and close it, so nothing is left running into the next test.
        activity.binding.textInputEditText.setText("home");
        activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
    }

    private Dialog searchAndOpenSecondIcon(String source) {
        // The loading dialog is opened first, as a search would open it, so the check below proves
        // that the callback closes it.
        AppUtils.showLoadingDialog(activity);
        new IconSearchCallback2(activity).onSuccess(page(IconSearchCallback2.decodeHex("25627272"),
                IconSearchCallback2.decodeHex("286d6b667a"), icon("first", SVG), icon("second", source)));
        // A successful page dismisses the loading dialog before the grid is filled.
        assertFalse(AppUtils.loadingDialog.isShowing());
        RecyclerView rv = laidOut();
        assertEquals(2, rv.getAdapter().getItemCount());
        // Clicking the second row opens the detail dialog for that icon. It is the latest dialog
        // Robolectric has seen.
        rv.getChildAt(1).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTappedIconIsShownAndSavedAsAPicture() {
        Dialog dialog = searchAndOpenSecondIcon(SVG);
        // The detail dialog's name field shows the name of the tapped row.
        assertEquals("second", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        // The SVG is rendered off the main thread, so the test polls until the image view holds
        // the resulting PictureDrawable.
        TestSupport.await(() -> ((ImageView) dialog.findViewById(R.id.icon)).getDrawable() instanceof PictureDrawable);
        // button1 saves the picture. The saved file is announced to the media scanner, whose
        // recorded paths show when the write has finished.
        dialog.findViewById(R.id.button1).performClick();
        TestSupport.await(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 1);
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        // The saved file is a non-empty PNG.
        assertTrue(path.endsWith(".png") && new File(path).length() > 0);
        // Robolectric's scanner records the path but never answers: play the system's answer.
        new com.dradadex.app.ScanCompletionListener(activity, path, 2).onScanCompleted(path, null);
        // The completion listener closes the loading dialog. It then shows a custom toast whose
        // second child holds the saved path.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        android.view.ViewGroup toast = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(path, ((TextView) toast.getChildAt(1)).getText().toString());
    }

    @Test
    public void aPickedColourRecoloursTheIconSource() throws Exception {
        // The source has two marked spots. The first is followed by a fill whose value is "old"
        // and then a closing piece; the second has no fill at all.
        String mark = IconColorPickListener.decodeString("3155080c05");
        String fill = IconColorPickListener.decodeString("6b161c194806");
        String end = IconColorPickListener.decodeString("2f");
        String bare = IconColorPickListener.decodeString("22081b0a451c0840");
        String source = "head" + mark + "one" + fill + "old" + end + "rest" + mark + "two" + bare + "three";
        Dialog dialog = searchAndOpenSecondIcon(source);
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        // Preselects 0xff336699, so the picker's positive button confirms that colour without a
        // swipe.
        IconSearchActivity.setSelectedColor(activity, 0xff336699);
        // Clicking the swatch adds the colour picker as a dialog fragment, and settle commits that
        // transaction.
        dialog.findViewById(R.id.color).performClick();
        settle();
        List<androidx.fragment.app.Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The picker is the fragment added last.
        DialogFragment picker = (DialogFragment) fragments.get(fragments.size() - 1);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // iconSource is private, so reflection reads the source as rewritten by the colour pick.
        java.lang.reflect.Field stored = IconSearchActivity.class.getDeclaredField("iconSource");
        stored.setAccessible(true);
        String recoloured = (String) stored.get(activity);
        // Splitting on "336699" with limit -1 keeps empty ends, so three pieces mean exactly two
        // occurrences. One replaced "old" at the first mark and one was added at the bare second
        // mark, while the text up to the first fill is unchanged.
        assertFalse(recoloured.contains("old"));
        assertEquals(3, recoloured.split("336699", -1).length);
        assertTrue(recoloured.startsWith("head" + mark + "one" + fill));
        // The swatch's background takes on the picked colour as well.
        assertEquals(0xff336699, ((android.graphics.drawable.ColorDrawable) dialog.findViewById(R.id.color).getBackground()).getColor());
    }

    @Test
    public void aMalformedAnswerBuildsNoList() {
        // A reply that is not JSON still closes the loading dialog. No adapter is ever set, so the
        // grid stays empty rather than holding an empty list.
        AppUtils.showLoadingDialog(activity);
        new IconSearchCallback2(activity).onSuccess("<html>");
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertNull(activity.binding.rv.getAdapter());
    }
}
