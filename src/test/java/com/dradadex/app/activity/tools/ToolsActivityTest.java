/*
 * Checks the tool menu screen. The tests cover how many chips each of the seven groups holds, that
 * a group's open or closed state is kept when the screen starts again, and that the search action
 * starts the tool search. Every open() builds a new ToolsActivity, so a later open() shows what
 * the earlier screen stored.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dradadex.app.MainActivityTest;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityToolsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    private static ToolsActivity open() {
        // MainActivityTest.offline() runs before the screen is built, so the screen starts in the
        // state that helper sets.
        MainActivityTest.offline();
        return Robolectric.buildActivity(ToolsActivity.class).setup().get();
    }

    @Test
    public void sevenChipGroupsHoldTheTools() {
        ToolsActivity a = open();
        ActivityToolsBinding b = a.binding;
        // The counts add up to 62 chips. Adding or removing a tool changes exactly one of these
        // numbers.
        assertEquals(15, b.oneGroup.getChildCount());
        assertEquals(9, b.twoGroup.getChildCount());
        assertEquals(11, b.threeGroup.getChildCount());
        assertEquals(8, b.fourGroup.getChildCount());
        assertEquals(6, b.fiveGroup.getChildCount());
        assertEquals(8, b.sixGroup.getChildCount());
        assertEquals(5, b.sevenGroup.getChildCount());
    }

    @Test
    public void groupsOpenStateSurvivesARestart() {
        ToolsActivity a = open();
        // On a fresh start, the first group is open.
        assertEquals(View.VISIBLE, a.binding.oneCard.getVisibility());
        a.binding.one.performClick();
        assertEquals(View.GONE, a.binding.oneCard.getVisibility());
        // Every group keeps its state under the same blank (hidden) key: closing one closes all
        // on the next start.
        ActivityToolsBinding again = open().binding;
        assertEquals(View.GONE, again.oneCard.getVisibility());
        assertEquals(View.GONE, again.sevenCard.getVisibility());
        // Opening group three stores "open" under the shared key. That is why a new screen then
        // shows group one open again.
        again.three.performClick();
        assertEquals(View.VISIBLE, again.threeCard.getVisibility());
        assertEquals(View.VISIBLE, open().binding.oneCard.getVisibility());
    }

    @Test
    public void theSearchMenuOpensTheToolSearch() {
        ToolsActivity a = open();
        // performIdentifierAction fires the toolbar item as a tap would.
        a.binding.toolbar.getMenu().performIdentifierAction(R.id.tools_search, 0);
        assertEquals(SearchToolActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
