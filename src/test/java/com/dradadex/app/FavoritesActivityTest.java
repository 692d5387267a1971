/*
 * Checks that FavoritesActivity lists the favourites that FavoriteUtils reads from preferences,
 * that a row opens its details, and that a confirmed long press removes an entry. store() writes
 * the entries as a JSON list under FavoriteUtils' own key, and each entry also holds its id under
 * FavoriteUtils' id field. open() reaches the screen through the about tab's favourites card.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.fragment.FourFragment;
import com.dradadex.app.fragment.OneFragmentTest;
import com.dradadex.app.utils.FavoriteUtils;
import com.dradadex.xk.application.Application;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    /** Stores favourites as FavoriteUtils reads them (its key and the entry's id through its decoder). */
    private static void store(String... ids) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            HashMap<String, Object> entry = OneFragmentTest.item(id);
            // The field name comes from FavoriteUtils.decode, so it is the same name the class
            // reads; the id doubles as the entry's value.
            entry.put(FavoriteUtils.decode("103b22"), id);
            list.add(entry);
        }
        // commit() writes before returning, so the list is stored before the screen reads it.
        Application.preferences.edit()
                .putString(FavoriteUtils.decode("103a2a2b11022d3c13053b2b252127212d2a"), new Gson().toJson(list)).commit();
    }

    /** Opens the favourites the way the about tab's favourites card does. */
    private static FavoritesActivity open() {
        StartActivity.fourItem = OneFragmentTest.items();
        MainActivityTest.seed("3");
        FourFragment about = MainActivityTest.host(new FourFragment(), true);
        // Card "four" is the favourites card.
        about.binding.four.performClick();
        Intent intent = shadowOf(about.requireActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(FavoritesActivity.class, intent).setup().get();
    }

    @Test
    public void favouritesAreListedAndOpenTheirDetails() {
        store("app-1", "app-2");
        FavoritesActivity a = open();
        assertEquals(View.VISIBLE, a.binding.rv.getVisibility());
        assertEquals(2, a.binding.rv.getAdapter().getItemCount());
        MainActivityTest.clickItem(a.binding.rv, 1);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 1 is "app-2": the details screen receives the entry's id under the blank key.
        assertEquals("app-2", details.getStringExtra(""));
    }

    @Test
    public void aFavouriteIsRemovedAfterConfirmation() {
        store("app-1");
        FavoritesActivity a = open();
        MainActivityTest.clickItem(a.binding.rv, 0);
        // Takes the details intent off the queue, so later checks do not see it.
        shadowOf(a).getNextStartedActivity();
        // A long press asks first; its delete button removes the entry.
        a.binding.rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the delete button.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The removal reports itself with a single toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(FavoriteUtils.getFavorites().isEmpty());
        // A new screen opened on the now empty list hides the RecyclerView (GONE).
        FavoritesActivity again = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals(View.GONE, again.binding.rv.getVisibility());
    }
}
