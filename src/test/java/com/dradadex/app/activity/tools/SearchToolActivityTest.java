/*
 * Checks that the tool search screen lists all 62 tools when opened after MainActivityTest's
 * offline setup.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import com.dradadex.app.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchToolActivityTest {

    @Test
    public void everyToolIsListed() {
        // Called before the activity is built, so that setup is in place when the list is filled.
        MainActivityTest.offline();
        SearchToolActivity a = Robolectric.buildActivity(SearchToolActivity.class).setup().get();
        assertEquals(62, a.binding.rv.getAdapter().getItemCount());
    }
}
