package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.TestSupport;
import com.dradadex.app.BrowserActivity;
import com.dradadex.app.MainActivity;
import com.dradadex.app.MainActivityTest;
import com.dradadex.app.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ThreeFragmentTest {

    private static ThreeFragment openFind() {
        HashMap<String, Object> category = new HashMap<>();
        category.put("", OneFragmentTest.items("", "http://localhost/site"));
        StartActivity.webList = new ArrayList<>();
        StartActivity.webList.add(category);
        MainActivity a = MainActivityTest.open("2");
        ThreeFragment f = MainActivityTest.tab(a, ThreeFragment.class);
        TestSupport.await(() -> f.binding.tabs.getTabCount() == 2);
        return f;
    }

    private static <T extends Fragment> T child(ThreeFragment f, Class<T> type) {
        // The pages belong to the activity: the pager's adapter is made with it.
        for (Fragment c : f.requireActivity().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean has(ThreeFragment f, Class<? extends Fragment> type) {
        return f.requireActivity().getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance);
    }

    @Test
    public void siteCategoryLinksOpenInTheBrowserOrOutside() {
        ThreeFragment f = openFind();
        f.binding.tabs.selectTab(f.binding.tabs.getTabAt(1));
        TestSupport.await(() -> has(f, RecyclerFragment.class)
                && child(f, RecyclerFragment.class).binding != null
                && child(f, RecyclerFragment.class).binding.rv.getAdapter() != null);
        RecyclerView rv = child(f, RecyclerFragment.class).binding.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        // The link kind is a hidden string: a blank value opens in the browser, any other outside.
        MainActivityTest.clickItem(rv, 0);
        assertEquals(BrowserActivity.class.getName(), shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        MainActivityTest.clickItem(rv, 1);
        assertEquals("http://localhost/site", shadowOf(f.requireActivity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void toolListShowsTwelveToolsWhoseHiddenNamesOpenNothing() {
        ThreeFragment f = openFind();
        TestSupport.await(() -> has(f, ToolFragment.class) && child(f, ToolFragment.class).binding != null);
        RecyclerView rv = child(f, ToolFragment.class).binding.rv;
        assertEquals(12, rv.getAdapter().getItemCount());
        // Every key is blank, so an item holds only its icon and matches no tool's name.
        MainActivityTest.clickItem(rv, 0);
        assertNull(shadowOf(f.requireActivity()).getNextStartedActivity());
        f.binding.iconCard.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(f.requireActivity()).getNextStartedActivity().getAction());
    }
}
