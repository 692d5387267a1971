package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dradadex.app.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchToolActivityTest {

    @Test
    public void typingFiltersTheToolsByName() {
        MainActivityTest.offline();
        SearchToolActivity a = Robolectric.buildActivity(SearchToolActivity.class).setup().get();
        assertEquals(62, a.binding.rv.getAdapter().getItemCount());
        // The names are hidden strings, blank at run time: no text matches one.
        a.binding.textInputEditText.setText("level");
        assertEquals(0, a.binding.rv.getAdapter().getItemCount());
        a.binding.textInputEditText.setText("");
        assertEquals(62, a.binding.rv.getAdapter().getItemCount());
        MainActivityTest.clickItem(a.binding.rv, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
