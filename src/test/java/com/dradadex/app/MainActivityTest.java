package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dradadex.sdlypro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Seeds what the start screen fetched (the config's keys are hidden strings, blank at run time,
     * so one value answers every key) and one software category, grants the storage permission the
     * way a user does (its name is blank too), and opens the main screen.
     */
    public static MainActivity open(String configValue, String... categories) {
        seed(configValue, categories);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        return start();
    }

    /**
     * Opens the main screen without showing it: its first layout creates every tab, and the tools
     * page of the find tab then parses a blank hidden colour (Tool2Adapter) and ends the app.
     */
    private static MainActivity start() {
        offline();
        return Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().get();
    }

    /**
     * Hosts a tab's fragment in a plain activity, shown or not (the main screen cannot be laid
     * out, see {@link #start()}).
     */
    public static <T extends Fragment> T host(T fragment, boolean shown) {
        offline();
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> c =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).create().start().resume();
        if (shown) {
            c.visible();
        }
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static void seed(String configValue, String... categories) {
        StartActivity.config.clear();
        StartActivity.config.put("", configValue);
        StartActivity.lanzou = new java.util.ArrayList<>();
        for (String name : categories.length == 0 ? new String[]{"Games"} : categories) {
            HashMap<String, Object> category = new HashMap<>();
            category.put("", name);
            StartActivity.lanzou.add(category);
        }
    }

    /**
     * Whether the downloads screen lists a task of the address (Aria keeps one task store for the
     * whole test run, so tasks of other tests may be listed too).
     */
    public static boolean listsDownload(DownActivity down, String url) {
        com.dradadex.xk.adapter.DownAdapter adapter = (com.dradadex.xk.adapter.DownAdapter) down.binding.rv.getAdapter();
        return adapter.data.stream().anyMatch(e -> url.equals(e.getKey()));
    }

    /** Requests may reach this machine only: any other host fails to resolve. */
    public static void offline() {
        http.HttpRequest.setClient(http.HttpRequest.getClient().newBuilder().dns(host -> {
            if (!"localhost".equals(host)) {
                throw new java.net.UnknownHostException(host);
            }
            return okhttp3.Dns.SYSTEM.lookup(host);
        }).build());
    }


    /** Clicks the item at the position, laying the list out first when it has not been. */
    public static void clickItem(androidx.recyclerview.widget.RecyclerView rv, int position) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.scrollToPosition(position);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
        }
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static BottomSheetDialog sheet(int index) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return (BottomSheetDialog) shown.get(index);
    }

    @Test
    public void defaultTabComesFromTheConfigAndTheNavigationSwitchesTabs() {
        MainActivity a = open("3");
        assertEquals(3, a.binding.viewpager.getCurrentItem());
        assertEquals(R.id.about, a.binding.navigation.getSelectedItemId());
        a.binding.navigation.setSelectedItemId(R.id.find);
        assertEquals(2, a.binding.viewpager.getCurrentItem());
        a.binding.navigation.setSelectedItemId(R.id.home);
        assertEquals(0, a.binding.viewpager.getCurrentItem());
        assertEquals(4, a.binding.viewpager.getAdapter().getItemCount());
    }

    @Test
    public void aConfigWithoutTheStartTabOpensHome() {
        assertEquals(0, open(null).binding.viewpager.getCurrentItem());
    }

    @Test
    public void noticeSheetShowsTheConfigTextsAndAnUnopenableLinkClosesIt() {
        open("1");
        // Notice sheet first, then the update sheet (the program has no version name to match).
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        BottomSheetDialog notice = sheet(0);
        assertTrue(notice.isShowing());
        assertEquals("1", ((android.widget.TextView) notice.findViewById(R.id.title)).getText().toString());
        assertEquals("1", ((android.widget.TextView) notice.findViewById(R.id.sub_title)).getText().toString());
        View button1 = notice.findViewById(R.id.button1);
        assertEquals(View.VISIBLE, button1.getVisibility());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.image_card).getVisibility());
        // The link's action is a hidden string: no app takes it, and the sheet closes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        button1.performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void updateSheetCanBeClosedUnlessTheConfigForcesIt() {
        open("1");
        BottomSheetDialog update = sheet(1);
        assertTrue(update.isShowing());
        assertEquals(View.GONE, update.findViewById(R.id.image_card).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        update.findViewById(R.id.button2).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void blankConfigShowsNoNoticeAndAForcedUpdateWithoutButtons() {
        MainActivity a = open("");
        assertEquals(0, a.binding.viewpager.getCurrentItem());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        BottomSheetDialog update = sheet(0);
        assertSame(update, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, update.findViewById(R.id.image_card).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.button1).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.button2).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.button3).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    @Test
    public void backWarnsOnceThenLeaves() {
        MainActivity a = open("0");
        a.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // The find tab has no web page to go back in: back warns there too.
        MainActivity find = open("2");
        find.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theAppFolderIsMadeWhenStorageIsGranted() {
        MainActivity a = open("0");
        // The path's separators are hidden strings, blank at run time: the folder's name follows
        // the storage folder's own name directly.
        java.io.File folder = new java.io.File(android.os.Environment.getExternalStorageDirectory().getPath() + a.getString(R.string.app_name));
        assertTrue(folder.isDirectory());
    }
}
