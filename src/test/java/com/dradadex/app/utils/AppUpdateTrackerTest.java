/*
 * Tests AppUpdateTracker.countNewItems, which counts a category's rows against the rows stored as
 * seen for that category. What was seen is set up by writing rows straight into the tracker's
 * shared preferences, using the same decoded file name and key that the tracker reads.
 */
package com.dradadex.app.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** The "new" count behind the software library's tab badges. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static HashMap<String, Object> row(String id, String status) {
        HashMap<String, Object> row = new HashMap<>();
        row.put(AppUpdateTracker.decode("344a"), id);
        row.put(AppUpdateTracker.decode("295a434f"), status);
        return row;
    }

    private static String fresh() {
        return "v2 " + AppUpdateTracker.decode("b82a49283c4a");
    }

    /**
     * Stores the rows as JSON under a decoded prefix followed by the category number, so each
     * category keeps its own seen list. commit writes synchronously, so the count that follows
     * sees the stored rows.
     */
    private void seen(int category, ArrayList<HashMap<String, Object>> rows) {
        context.getSharedPreferences(AppUpdateTracker.decode("3c5647686d42534252567d6c4154454f4950"), Context.MODE_PRIVATE)
                .edit().putString(AppUpdateTracker.decode("3c56476874425d406c") + category, new Gson().toJson(rows)).commit();
    }

    @Test
    public void withNothingSeenTheMarkedRowsCountButNotTheExcludedOnes() {
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>(Arrays.asList(
                row("1", fresh()), row("2", fresh() + AppUpdateTracker.decode("bb375624184a14065a")), row("3", "v1")));
        assertEquals(1, AppUpdateTracker.countNewItems(context, 4, rows));
        assertEquals(0, AppUpdateTracker.countNewItems(context, 4, new ArrayList<>()));
    }

    @Test
    public void withoutMarksTheRowsNotSeenBeforeCount() {
        // Rows 1 and 2 are seen. The new list has row 1 again, unseen rows 7 and 8, and a row with
        // a decoded id that the expected count leaves out: 2.
        seen(6, new ArrayList<>(Arrays.asList(row("1", "v1"), row("2", "v1"))));
        ArrayList<HashMap<String, Object>> now = new ArrayList<>(Arrays.asList(
                row("1", "v1"), row("7", "v1"), row("8", "v1"), row(AppUpdateTracker.decode("335c5e47"), "v1")));
        assertEquals(2, AppUpdateTracker.countNewItems(context, 6, now));
    }
}
