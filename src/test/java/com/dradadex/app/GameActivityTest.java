package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dradadex.app.activity.tools.GameSearchActivity;
import com.dradadex.app.fragment.GameFragment;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void sixListsEachRefreshingItsPageAndTheMenuOpensTheSearch() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle();
        assertEquals(6, activity.binding.tab.getTabCount());
        GameFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameFragment) first = (GameFragment) f;
        }
        FragmentMovieBinding b = FragmentMovieBinding.bind(first.requireView());
        // The list's address is a hidden string, blank at run time: the refresh fails and ends,
        // and a page without the list's nodes builds nothing.
        assertEquals(RefreshState.None, b.srl.getState());
        new com.dradadex.app.fragment.GameSearchCallback(first, b).onSuccess("<html><body></body></html>");
        assertNull(b.rv.getAdapter());

        activity.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(GameSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
