/*
 * Drives the app by real touch events under Robolectric and checks the layout of every screen it
 * reaches. The test builds the start screen, feeds it a config response, checks it, taps its skip
 * control, then sets static lists on StartActivity before hosting each tab, so that order matters.
 * walkTab taps every control found by checkControls and builds each activity a tap starts, to
 * check it as well. checkControls gathers views through collect, excuses views that a scrolling
 * ancestor has moved out of sight, and uses hit to copy how a touch at a point finds its view.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradadex.app.fragment.FourFragment;
import com.dradadex.app.fragment.OneFragment;
import com.dradadex.app.fragment.OneFragmentTest;
import com.dradadex.app.fragment.TwoFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Walks the program by touch on a phone of 360 by 740 dp, drawn with native graphics: the start
 * screen, then the tabs of the main screen (hosted on their own, see MainActivityTest) and every
 * screen that a control of theirs opens. Each control and text shown must have a size, lie in the
 * window and be the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void everyControlFromTheStartHasASizeLiesOnTheScreenAndTakesATouch() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        // Calls the callback directly, so the start screen is checked after it has handled a
        // successful response without any request being made.
        new ResponseCallback(4, start).onSuccess(StartActivityTest.configPayload("9"));
        View startRoot = start.getWindow().getDecorView();
        checkControls(startRoot);
        touch(startRoot, start.binding.skip);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // These static lists must be set before walkTab hosts the tabs.
        StartActivity.banner = OneFragmentTest.items("a", "b");
        StartActivity.homeRecommend = OneFragmentTest.items("", "http://localhost/app");
        StartActivity.homeTools = OneFragmentTest.items("t");
        StartActivity.fourItem = OneFragmentTest.items("", "http://localhost/two", "c", "d");
        MainActivityTest.seed("1");
        // The find tab's tool list parses a blank hidden colour, and the about tab's icon switcher
        // reads a blank hidden list (README, "What cannot work here").
        walkTab(new OneFragment(), 3);
        walkTab(new TwoFragment(), 2);
        walkTab(new FourFragment(), 3);
    }

    /** Touches each control of the tab (but its icon switcher) and checks each screen it opens. */
    private static void walkTab(Fragment tab, int screensExpected) {
        MainActivityTest.host(tab, true);
        Activity host = tab.requireActivity();
        View root = host.getWindow().getDecorView();
        // Counts only taps that started an activity with an explicit component; taps that change
        // the tab in place add nothing.
        int screens = 0;
        for (View control : checkControls(root)) {
            if (control.getId() == com.dradadex.sdlypro.R.id.five) {
                continue;
            }
            touch(root, control);
            // getNextStartedActivity takes the recorded intent off the shadow's queue, so each tap
            // sees what it started and not an intent left by an earlier control.
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Passing the intent to the builder gives the new screen the extras the tab put on
                // it.
                Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().visible().get();
                checkControls(screen.getWindow().getDecorView());
                screens++;
            }
        }
        // For example, OneFragment passes only if exactly three of its taps opened a screen.
        assertEquals(tab.getClass().getSimpleName(), screensExpected, screens);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test as an assertion rather than a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Checks every shown control and text of the window, and answers the controls. */
    private static List<View> checkControls(View root) {
        // Idling first runs posted work such as layout, so the sizes and positions read below are
        // current.
        ShadowLooper.idleMainLooper();
        List<View> shown = new ArrayList<>();
        collect(root, shown);
        List<View> controls = new ArrayList<>();
        for (View v : shown) {
            // A view without an id has a negative id, hence the check for greater than zero before
            // looking up its resource name.
            String name = v.getClass().getSimpleName() + (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "");
            assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Bounds are in window pixels against the decor view, so a 100-pixel-wide view at x
            // 300 in a 360-pixel root ends at 400 and lies off the screen.
            boolean onScreen = at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight();
            // Views out of the window are excused only under a scrolling ancestor, since a scroll,
            // not a tap where they lie now, brings them into reach.
            if (!onScreen && inScrollingParent(v)) {
                continue;
            }
            assertTrue(name + " lies off the screen", onScreen);
            if (v.hasOnClickListeners()) {
                // If another clickable view lies on top at the centre, hit returns that one and
                // this assertion fails.
                assertSame(name + " is covered", v, hit(root, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f));
                controls.add(v);
            }
        }
        return controls;
    }

    private static void collect(View v, List<View> out) {
        // A hidden or gone view cuts off its whole subtree, even children whose own visibility is
        // VISIBLE.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text is skipped unless it is clickable.
        if (v.hasOnClickListeners() || (v instanceof TextView && ((TextView) v).getText().length() > 0)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static boolean inScrollingParent(View v) {
        // The climb stops at the first parent that is not a View, which ends it at the top of the
        // hierarchy.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            // A RecyclerView or NestedScrollView counts even when its content fits and it cannot
            // scroll.
            if (((View) p).canScrollVertically(1) || ((View) p).canScrollVertically(-1)
                    || p instanceof androidx.recyclerview.widget.RecyclerView || p instanceof androidx.core.widget.NestedScrollView) {
                return true;
            }
        }
        return false;
    }

    /** The top clickable view under the point, as a touch finds it. */
    private static View hit(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Right and bottom edges are exclusive, so a point exactly on a view's far edge falls
        // outside it.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first because later children are drawn on top and
            // get the touch first.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // If no child took the point, a clickable view answers itself; a non-clickable one gives
        // null, so the caller goes on to earlier siblings or its own parent.
        return v.isClickable() ? v : null;
    }

    private static void touch(View root, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Only the down is asserted, since dispatch returns true when some view takes it; the up,
        // sent 50 ms later at the same point, completes the tap.
        assertTrue(root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click and any work it posts, so a started activity is recorded before
        // the caller looks for it.
        ShadowLooper.idleMainLooper();
    }
}
