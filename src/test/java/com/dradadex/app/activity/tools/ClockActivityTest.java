/*
 * Opens the clock screen from the tools menu and waits until both its time and date views have
 * text. It then checks that the shown time equals the decoded time pattern formatted at some
 * instant near that wait. It also checks that the shown date equals the decoded date pattern at
 * the start or the end of the wait, and then tears the screen down.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertTrue;

import com.dradadex.TestSupport;
import com.dradadex.app.DelayedUiTask;
import com.dradadex.xk.databinding.ActivityClockBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {

    @Test
    public void theTimerShowsTheCurrentTimeAndDate() {
        ActivityController<ClockActivity> controller = ToolScreens.menuController(ClockActivity.class, "8c71215f7e2351543e6a5c2c");
        ActivityClockBinding b = controller.get().binding;
        long before = System.currentTimeMillis();
        TestSupport.await(() -> b.tickerView.length() > 0 && b.textView.length() > 0);
        long after = System.currentTimeMillis();
        // The patterns are the clock's hidden strings, decoded by its own decoder.
        SimpleDateFormat time = new SimpleDateFormat(DelayedUiTask.decode("191f6d481f48561f"));
        SimpleDateFormat date = new SimpleDateFormat(DelayedUiTask.decode("281f1f1f834312e61fb4650bf31f9d6e2d"));
        String shownTime = b.tickerView.getText().toString();
        boolean matched = false;
        // The loop samples every 500 ms from one second before the wait to one second after, so a
        // tick that landed just outside the measured window still matches. For example, before=10
        // 000 and after=10 300 tries 9 000, 9 500, 10 000, 10 500 and 11 000.
        for (long t = before - 1000; t <= after + 1000; t += 500) {
            matched |= shownTime.equals(time.format(new Date(t)));
        }
        assertTrue(shownTime, matched);
        // Either end of the wait is accepted because the date can roll over between the two
        // readings of the clock.
        assertTrue(b.textView.getText().toString().equals(date.format(new Date(before)))
                || b.textView.getText().toString().equals(date.format(new Date(after))));
        // Closing the clock stops its timer.
        controller.pause().stop().destroy();
    }
}
