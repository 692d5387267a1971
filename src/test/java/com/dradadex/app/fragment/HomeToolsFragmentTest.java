package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.dradadex.app.ShortVideoActivity;
import com.dradadex.app.activity.tools.BrowserHideActivity;
import com.dradadex.app.activity.tools.IptvActivity;
import com.dradadex.app.activity.tools.ToolsActivity;
import com.dradadex.xk.databinding.FragmentHomeToolsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity makes this page but gives its pager only the four tabs, so the page is hosted here
 * on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeToolsFragmentTest {

    private static HomeToolsFragment host() {
        com.dradadex.app.MainActivityTest.offline();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeToolsFragment f = new HomeToolsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static String next(HomeToolsFragment f) {
        return shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreens() {
        HomeToolsFragment f = host();
        FragmentHomeToolsBinding b = f.binding;
        b.tools.performClick();
        assertEquals(ToolsActivity.class.getName(), next(f));
        b.zyj.performClick();
        assertEquals(BrowserHideActivity.class.getName(), next(f));
        b.video.performClick();
        assertEquals(ShortVideoActivity.class.getName(), next(f));
        b.wykj.performClick();
        assertEquals(IptvActivity.class.getName(), next(f));
    }

    @Test
    public void horoscopePageFillsTheCard() {
        HomeToolsFragment f = host();
        String page = HomeToolsLoadCallback.decodeHexXorKey77("165e07451e4f191741") + "Aries"
                + HomeToolsLoadCallback.decodeHexXorKey77("16181a4f5e0b1a4f5e0a1741")
                + HomeToolsLoadCallback.decodeHexXorKey77("161916404f181a4f5e0b1a") + "Lucky"
                + HomeToolsLoadCallback.decodeHexXorKey77("16181a4f5e0b1a4f5e0a1640");
        new HomeToolsLoadCallback(1, f).onSuccess(page);
        assertEquals("Aries", f.binding.horoscopeTitle.getText().toString());
        assertEquals("Lucky", f.binding.horoscopeText.getText().toString());
    }
}
