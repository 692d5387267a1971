package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dradadex.TestSupport;
import com.dradadex.app.fragment.AppListFragment;
import com.dradadex.app.fragment.AppListLoadCallback;
import com.dradadex.app.fragment.OneFragmentTest;
import com.dradadex.app.fragment.TwoFragment;
import com.dradadex.sdlypro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LanzouFolderActivityTest {

    /** Opens a folder row of the software library's first category, as a click on it does. */
    private static LanzouFolderActivity openFromTheLibrary() {
        MainActivity main = MainActivityTest.open("1", "http://localhost/library");
        TwoFragment two = MainActivityTest.tab(main, TwoFragment.class);
        TestSupport.await(() -> !two.getChildFragmentManager().getFragments().isEmpty());
        AppListFragment list = (AppListFragment) two.getChildFragmentManager().getFragments().get(0);
        TestSupport.await(() -> list.binding.layout.getVisibility() == View.VISIBLE);
        HashMap<String, Object> folder = new HashMap<>();
        folder.put(AppListLoadCallback.decodeHex("484f565a"), "Pack " + AppListLoadCallback.decodeHex("da2243310d5f01134f"));
        folder.put(AppListLoadCallback.decodeHex("555f"), "f1");
        HashMap<String, Object> page = new HashMap<>();
        page.put(AppListLoadCallback.decodeHex("48434f5e"), java.util.Collections.singletonList(folder));
        new AppListLoadCallback(new com.dradadex.app.fragment.AppListCallback2(list, list.binding, 0)).onSuccess(new Gson().toJson(page));
        TestSupport.await(() -> list.appListAdapter != null);
        MainActivityTest.clickItem(list.binding.rv, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
    }

    /** A folder page: its script block (whose fields are left out here) and the given body. */
    private static String page(String body) {
        return LanzouFolderCallback.decodeHex("39676f79636972753a327b717d397526") + " ".repeat(200)
                + LanzouFolderCallback.decodeHex("b6077e0c0b6c") + body;
    }

    @Test
    public void folderPageShowsItsDescriptionWhichCanBeOpenedAndCopied() {
        LanzouFolderActivity a = openFromTheLibrary();
        String marker = LanzouFolderCallback.decodeHex("632c796b22377b7966743a6b237262632b2b677179723968762c796b22377b7966743a6b237262632b2b677179723669666876673f796b3c");
        new LanzouFolderCallback(a, 0).onSuccess(page(marker + "Read me" + LanzouFolderCallback.decodeHex("63673f796b3c")));
        assertEquals(View.VISIBLE, a.binding.contentCard.getVisibility());
        assertEquals("Read me", a.binding.content.getText().toString());
        a.binding.contentCard.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("Read me", ((android.widget.TextView) sheet.findViewById(R.id.sub_title)).getText().toString());
        sheet.findViewById(R.id.button2).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());

        new LanzouFolderCallback(a, 0).onSuccess(page("<p>nothing</p>"));
        assertEquals(View.GONE, a.binding.contentCard.getVisibility());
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
