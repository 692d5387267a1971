/*
 * Checks that LanzouActivity builds one tab and one AppListFragment page for each category in
 * StartActivity.lanzou, and gives each page its category's links as JSON.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradadex.TestSupport;
import com.dradadex.app.fragment.AppListFragment;
import com.dradadex.app.fragment.OneFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LanzouActivityTest {

    @Test
    public void oneListPagePerCategory() {
        // Each category's value (a hidden key) is the list of its folder links.
        StartActivity.lanzou = new ArrayList<>();
        for (String link : new String[]{"a", "b"}) {
            HashMap<String, Object> category = new HashMap<>();
            // Under the blank key, each category holds a list with one link.
            category.put("", OneFragmentTest.items(link));
            StartActivity.lanzou.add(category);
        }
        LanzouActivity a = Robolectric.buildActivity(LanzouActivity.class).setup().get();
        // Waits until both tabs exist before reading them.
        TestSupport.await(() -> a.binding.tabs.getTabCount() == 2);
        // The tab text is the map's toString: items("b") prints as [{=b}], because the key is
        // blank.
        assertEquals("[{=b}]", a.binding.tabs.getTabAt(1).getText().toString());
        // Each page is that category's list, given its links as JSON.
        assertEquals(2, a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppListFragment).count());
        // Gson writes the same list as [{"":"a"}], which is the string the first page receives.
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AppListFragment
                && "[{\"\":\"a\"}]".equals(AppListFragment.getStr((AppListFragment) f))));
    }
}
