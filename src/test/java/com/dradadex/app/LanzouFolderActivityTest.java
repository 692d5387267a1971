package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.fragment.AppListLoadCallback;
import com.dradadex.app.fragment.OneFragmentTest;
import com.dradadex.sdlypro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LanzouFolderActivityTest {

    /**
     * Opens a folder with the intent a click on a folder row of the software library sends (the
     * main screen that holds the library cannot open: its tools tab's hidden colours are blank).
     */
    private static LanzouFolderActivity openFromTheLibrary() {
        MainActivityTest.offline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class)
                .putExtra(AppListLoadCallback.decodeHex("49554c"), "http://localhost/library/f1")
                .putExtra(AppListLoadCallback.decodeHex("4c4d4e484f4f5453"), 0);
        return Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
    }

    /** A folder page: its script block (whose fields are left out here) and the given body. */
    private static String page(String body) {
        return LanzouFolderCallback.decodeHex("39676f79636972753a327b717d397526") + " ".repeat(200)
                + LanzouFolderCallback.decodeHex("b6077e0c0b6c") + body;
    }

    @Test
    public void folderPageShowsItsDescriptionWhichCanBeOpened() {
        LanzouFolderActivity a = openFromTheLibrary();
        String marker = LanzouFolderCallback.decodeHex("632c796b22377b7966743a6b237262632b2b677179723968762c796b22377b7966743a6b237262632b2b677179723669666876673f796b3c");
        new LanzouFolderCallback(a, 0).onSuccess(page(marker + "Read me" + LanzouFolderCallback.decodeHex("63673f796b3c")));
        assertEquals(View.VISIBLE, a.binding.contentCard.getVisibility());
        assertEquals("Read me", a.binding.content.getText().toString());
        a.binding.contentCard.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("Read me", ((android.widget.TextView) sheet.findViewById(R.id.sub_title)).getText().toString());
        // Its copy button cannot work: the clipboard is fetched under a blank hidden name.
        sheet.findViewById(R.id.button1).performClick();
        assertFalse(sheet.isShowing());

        new LanzouFolderCallback(a, 0).onSuccess(page("<p>nothing</p>"));
        assertEquals(View.GONE, a.binding.contentCard.getVisibility());
    }

    /** The refresh layout's state once its animations have run for a twentieth of a second more. */
    private static RefreshState stateAfterATick(LanzouFolderActivity a) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return a.binding.srl.getState();
    }

    @Test
    public void aFailedFirstPageEndsTheRefresh() {
        // Nothing serves the folder's address on this machine: the request fails.
        LanzouFolderActivity a = openFromTheLibrary();
        // A second is enough for the layout to open and send the request.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.await(() -> stateAfterATick(a) == RefreshState.None);
    }

    @Test
    public void fileListIsShownAndItsAppsOpenTheirDetails() {
        LanzouFolderActivity a = openFromTheLibrary();
        ArrayList<HashMap<String, Object>> rows = OneFragmentTest.items("a", "b");
        rows.get(1).put(LanzouFolderCallback2.decodeHex("18646d61"), "1");
        HashMap<String, Object> page = new HashMap<>();
        page.put(LanzouFolderCallback2.decodeHex("1f6f6372"), rows);
        page.put("zt", 1);
        new LanzouFolderCallback2(new LanzouFolderCallback(a, 0)).onSuccess(new Gson().toJson(page));
        assertEquals(2, a.binding.rv.getAdapter().getItemCount());
        MainActivityTest.clickItem(a.binding.rv, 1);
        assertEquals(AppDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
