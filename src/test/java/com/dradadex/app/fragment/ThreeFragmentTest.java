package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.TestSupport;
import com.dradadex.app.BrowserActivity;
import com.dradadex.app.MainActivityTest;
import com.dradadex.app.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The find tab's first page is the tool list, whose tiles parse a blank hidden colour
 * (Tool2Adapter) as soon as they are laid out: the tab is hosted without being shown, and its site
 * pages are hosted on their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeFragmentTest {

    @Test
    public void oneTabForTheToolsAndOnePerSiteCategoryAndTheCardShares() {
        HashMap<String, Object> category = new HashMap<>();
        category.put("", OneFragmentTest.items("", "http://localhost/site"));
        StartActivity.webList = new ArrayList<>();
        StartActivity.webList.add(category);
        MainActivityTest.seed("2");
        ThreeFragment f = MainActivityTest.host(new ThreeFragment(), false);
        TestSupport.await(() -> f.binding.tabs.getTabCount() == 2);
        assertEquals(2, f.binding.viewpager.getAdapter().getItemCount());
        f.binding.iconCard.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(f.requireActivity()).getNextStartedActivity().getAction());
        // A view made again (the tab detached and attached) has each page once.
        f.getParentFragmentManager().beginTransaction().detach(f).commitNow();
        f.getParentFragmentManager().beginTransaction().attach(f).commitNow();
        TestSupport.await(() -> f.binding.tabs.getTabCount() > 0);
        assertEquals(2, f.binding.tabs.getTabCount());
    }

    @Test
    public void siteCategoryLinksOpenInTheBrowserOrOutside() {
        MainActivityTest.seed("2");
        RecyclerFragment page = MainActivityTest.host(new RecyclerFragment(OneFragmentTest.items("", "http://localhost/site")), true);
        RecyclerView rv = page.binding.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        // The link kind is a hidden string: a blank value opens in the browser, any other outside.
        MainActivityTest.clickItem(rv, 0);
        assertEquals(BrowserActivity.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        MainActivityTest.clickItem(rv, 1);
        assertEquals("http://localhost/site", shadowOf(page.requireActivity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSitePageIsMadeAgainWithItsActivity() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> screen =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecyclerFragment(OneFragmentTest.items("a"))).commitNow();
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().get(0) instanceof RecyclerFragment);
    }
}
