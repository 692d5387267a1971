/*
 * Checks the metal detector screen. It hands magnetometer readings straight to the activity as its
 * sensor listener, then checks the axis labels, the field strength rounded to two decimals and the
 * label colour below the alarm. It also checks that readings from other sensors change nothing.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import androidx.core.content.ContextCompat;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityMetalDetectingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetalDetectingActivityTest {

    /**
     * The screen asks for the sensor service under a hidden name, blank at run time, so it gets no
     * sensor manager when resumed; the magnetometer's readings are handed to the screen, which is
     * the listener, as the sensor manager would.
     */
    @Test
    public void aFieldBelowTheAlarmShowsItsAxesAndStrength() {
        // The magnetometer must be registered with the shadow sensor manager before the activity
        // is built.
        Sensor magnetometer = SensorTools.addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MetalDetectingActivity activity = Robolectric.buildActivity(MetalDetectingActivity.class).create().start().get();
        ActivityMetalDetectingBinding b = activity.binding;

        // Each axis label shows its reading in float form, so 30 shows as "30.0".
        SensorTools.send(activity, magnetometer, 30f, -40f, 12.5f);
        assertEquals("30.0", b.xz.getText().toString());
        assertEquals("-40.0", b.yz.getText().toString());
        assertEquals("12.5", b.zz.getText().toString());
        // sqrt(900 + 1600 + 156.25) = 51.54 (two decimals, half up).
        assertEquals("51.54", b.qd.getText().toString());
        // Below the alarm, the label keeps the theme's normal on-background colour.
        assertEquals(ContextCompat.getColor(activity, R.color.md_theme_onBackground), b.metalDetect.getCurrentTextColor());

        // 79.994 rounds to "79.99", because the third decimal is below five.
        SensorTools.send(activity, magnetometer, 0f, 0f, 79.994f);
        assertEquals("79.99", b.qd.getText().toString());
    }

    @Test
    public void readingsOfOtherSensorsAreIgnored() {
        Sensor accelerometer = SensorTools.addSensor(Sensor.TYPE_ACCELEROMETER);
        MetalDetectingActivity activity = Robolectric.buildActivity(MetalDetectingActivity.class).create().start().get();
        // The strength label is given a known text, so any update from the accelerometer reading
        // would show.
        activity.binding.qd.setText("old");
        SensorTools.send(activity, accelerometer, 100f, 100f, 100f);
        assertEquals("old", activity.binding.qd.getText().toString());
    }
}
