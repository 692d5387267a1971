package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void theReportOfTheIntentIsShownAndTheButtonSendsIt() {
        // The extra's name is a hidden string of the screen, blank at run time.
        Intent intent = new Intent().putExtra(DebugActivity.stringDecrypt("", 96), "java.lang.IllegalStateException: x\n\tat A.b(A.java:1)");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        assertEquals("java.lang.IllegalStateException: x\n\tat A.b(A.java:1)", activity.binding.text.getText().toString());

        activity.binding.fab.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The action and address are hidden strings too.
        assertEquals(DebugActivity.stringDecrypt("", 96), sent.getAction());
        assertEquals(DebugActivity.stringDecrypt("", 96), sent.getDataString());
    }
}
