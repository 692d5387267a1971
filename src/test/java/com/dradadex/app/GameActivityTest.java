/*
 * Opens GameActivity, checks its six tabs, and feeds the first GameFragment's search callback an
 * empty page and then a built page of two games. It also checks that the options menu opens
 * GameSearchActivity. The page is built with jsoup: TestSupport.matching returns an element under
 * the given parent that the given selector matches. The callback's own selectors therefore shape
 * the page, and the parsed rows are read back through GameFragment.getListmap.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dradadex.TestSupport;
import com.dradadex.app.activity.tools.GameSearchActivity;
import com.dradadex.app.fragment.GameFragment;
import com.dradadex.app.fragment.GameSearchCallback;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static void settle() {
        // Moves the main looper five seconds ahead, so the tabs and the first refresh's delayed
        // work have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void sixListsWhosePagesBecomeGameRowsAndTheMenuOpensTheSearch() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle();
        assertEquals(6, activity.binding.tab.getTabCount());
        GameFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last GameFragment the manager returns.
            if (f instanceof GameFragment) first = (GameFragment) f;
        }
        // Binds to the fragment's existing view rather than inflating a new one.
        FragmentMovieBinding b = FragmentMovieBinding.bind(first.requireView());
        // The list's address is a hidden string, blank at run time: the refresh fails and ends,
        // and a page without the list's nodes builds nothing.
        assertEquals(RefreshState.None, b.srl.getState());
        new GameSearchCallback(first, b).onSuccess("<html><body></body></html>");
        // A page without the list's nodes leaves the adapter unset, not set to an empty list.
        assertNull(b.rv.getAdapter());

        // A page whose nodes the list's selectors (hidden strings, decoded by the callback's own
        // decoder) find: the list's marker, and beside it two games.
        Document page = Document.createShell("");
        // The list element is the marker's parent, so the games are added next to the marker.
        Element list = TestSupport.matching(page.body(), GameSearchCallback.decodeHex("3e386a3b6e6378776a657f39ac0d6b0418770d3c623c0c65c4")).parent();
        for (String name : new String[]{"Chess", "Go"}) {
            Element game = TestSupport.matching(list, GameSearchCallback.decodeHex("326f7d3a2f6e6123226b2b7c7f2f6e612337693c79"));
            // Sets the picture attribute to "Chess.png" or "Go.png".
            TestSupport.matching(game, GameSearchCallback.decodeHex("3f66682b2566682b256668283d716a787463")).attr(GameSearchCallback.decodeHex("256373"), name + ".png");
            TestSupport.matching(game, GameSearchCallback.decodeHex("3e3e782f6071742b2c6073667f64632c23")).text(name)
                    .attr(GameSearchCallback.decodeHex("3e787561"), name + " online");
        }
        // A new callback parses the built page; each game becomes one row.
        new GameSearchCallback(first, b).onSuccess(page.outerHtml());
        assertEquals(2, b.rv.getAdapter().getItemCount());
        // Row 1 is "Go"; its picture, name and description are read back under the callback's own
        // keys.
        HashMap<?, ?> second = (HashMap<?, ?>) GameFragment.getListmap(first).get(1);
        assertEquals("Go.png", second.get(GameSearchCallback.decodeHex("b31c473b0c6c")));
        assertEquals("Go", second.get(GameSearchCallback.decodeHex("b024450c2958")));
        assertEquals("Go online", second.get(GameSearchCallback.decodeHex("bf184f3a0a49")));

        // A menu item with id 0 opens the search screen.
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(GameSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
