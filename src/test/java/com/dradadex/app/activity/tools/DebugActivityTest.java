/*
 * Throws a crash into the default uncaught-exception handler and then finds the alarm that handler
 * scheduled. It checks that the alarm's saved intent targets DebugActivity. It then opens
 * DebugActivity with that intent and checks that the screen shows the exception's first line and a
 * stack frame from this test.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void aCrashOpensTheReportScreenWithItsTrace() {
        // The handler that the real Application installed when the host started it.
        IllegalStateException crash = new IllegalStateException("the disk is full");
        // The handler is called directly on the test thread, so the trace it receives contains
        // this test method's frame.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // The report intent is read from the pending intent of the next scheduled alarm, not from
        // a started activity.
        Intent report = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(DebugActivity.class.getName(), report.getComponent().getClassName());
        String shown = Robolectric.buildActivity(DebugActivity.class, report).setup().get().binding.text.getText().toString();
        // The trace starts with the exception class and message on their own line, in the form
        // Throwable.toString gives.
        assertTrue(shown.startsWith("java.lang.IllegalStateException: the disk is full\n"));
        assertTrue(shown.contains("aCrashOpensTheReportScreenWithItsTrace"));
    }
}
