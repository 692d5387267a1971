/*
 * Drives the compass screen with fake orientation-sensor events through SensorTools. The first
 * test checks that the dial's angle follows the heading and that the label names the heading's
 * sector and its whole degrees. The second test checks that setting the screen up registers
 * exactly one sensor listener and that pausing it changes that count.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityCompassBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CompassActivityTest {

    /** The label as the screen writes it: direction, separator, whole degrees and unit (hidden strings). */
    private static String label(String direction, int degrees) {
        // Degrees are appended as an int, so callers pass the truncated heading: 22.5 is written
        // as 22, not 23.
        return direction + CompassSensorListener.decryptString("131515") + degrees + CompassSensorListener.decryptString("f16a");
    }

    @Test
    public void headingsTurnTheDialAndNameTheirSector() {
        // The orientation sensor is added before the screen opens, so a sensor of that type
        // already exists when the screen registers its listener.
        Sensor orientation = SensorTools.addSensor(Sensor.TYPE_ORIENTATION);
        CompassActivity activity = ToolScreens.openFromMenu(CompassActivity.class, "8c6a0b62681a7e7b1a");
        ActivityCompassBinding b = activity.binding;
        String[] directions = activity.getResources().getStringArray(R.array.tools_compass_directions);

        SensorTools.send(orientation, 100.6f, 0f, 0f);
        // The dial keeps the raw heading, fraction included, while the label below drops the
        // fraction.
        assertEquals(100.6f, b.compass.directionAngle, 0f);
        // The expected indices follow eight sectors 45 degrees wide, shifted back by half a
        // sector: (100.6 + 22.5) / 45 = 2.7, which gives index 2.
        assertEquals(label(directions[2], 100), b.direction.getText().toString());
        // Sectors are centred on their direction: 337.5 and on is north again, 22.4 still north.
        SensorTools.send(orientation, 340f, 0f, 0f);
        assertEquals(label(directions[0], 340), b.direction.getText().toString());
        SensorTools.send(orientation, 22.4f, 0f, 0f);
        assertEquals(label(directions[0], 22), b.direction.getText().toString());
        // 22.5 is the first heading of sector 1, since (22.5 + 22.5) / 45 = 1 exactly, yet the
        // label still shows 22 degrees.
        SensorTools.send(orientation, 22.5f, 0f, 0f);
        assertEquals(label(directions[1], 22), b.direction.getText().toString());
        // Another boundary: (247.5 + 22.5) / 45 = 6, so the heading belongs to the upper sector,
        // index 6.
        SensorTools.send(orientation, 247.5f, 0f, 0f);
        assertEquals(label(directions[6], 247), b.direction.getText().toString());
    }

    @Test
    public void theCompassListensOnlyWhileShown() {
        SensorTools.addSensor(Sensor.TYPE_ORIENTATION);
        // The screen is built directly rather than from the menu, and setup carries it through
        // resume, where the listener count is first checked.
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        assertTrue(SensorTools.sensors().getListeners().size() == 1);
        controller.pause();
        // Only one listener exists in this test, so any count other than one after pause shows
        // that the screen unregistered it.
        assertFalse(SensorTools.sensors().getListeners().size() == 1);
    }
}
