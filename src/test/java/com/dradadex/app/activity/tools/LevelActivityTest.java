/*
 * Checks the spirit level screen. Accelerometer readings for known tilts go straight to the
 * activity as its sensor listener, and the test checks the whole-degree labels and the level
 * view's angles and dot position. A magnetometer reading is sent first, and each tilt reading
 * follows it.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import com.dradadex.xk.databinding.ActivityLevelBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    /**
     * Readings are scaled by G, so each has the magnitude of gravity on a device at rest.
     */
    private static final float G = 9.81f;

    /**
     * The screen asks for the sensor service under a hidden name, blank at run time, so it gets no
     * sensor manager and cannot register when resumed; the readings are handed to the screen, which
     * is the listener, as the sensor manager would.
     */
    @Test
    public void tiltsAreShownInDegreesOnBothAxes() {
        // Both sensors are registered with the shadow sensor manager before the activity is built.
        Sensor accelerometer = SensorTools.addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = SensorTools.addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).create().start().get();
        ActivityLevelBinding b = activity.binding;
        // The magnetometer reading is in place before any accelerometer reading arrives.
        SensorTools.send(activity, magnetometer, 0f, 22f, -40f);

        // Flat on the table.
        SensorTools.send(activity, accelerometer, 0f, 0f, G);
        assertEquals("0", b.tvvHorz.getText().toString());
        assertEquals("0", b.tvvVertical.getText().toString());

        // Tilted 20.5 degrees about the device's x axis (top edge up).
        double pitch = Math.toRadians(20.5);
        // Gravity split between y and z as G·sin and G·cos of 20.5° shows as -20 on the vertical
        // label. The level view's pitch is the negated angle in radians.
        SensorTools.send(activity, accelerometer, 0f, (float) (G * Math.sin(pitch)), (float) (G * Math.cos(pitch)));
        assertEquals("0", b.tvvHorz.getText().toString());
        assertEquals("-20", b.tvvVertical.getText().toString());
        assertEquals(-pitch, b.levelView.getPitchAngle(), 1e-4);

        // Tilted 30.5 degrees about the device's y axis.
        double roll = Math.toRadians(30.5);
        // Gravity moved onto negative x by 30.5° shows as -30 on the horizontal label and leaves
        // the vertical label at 0.
        SensorTools.send(activity, accelerometer, (float) (-G * Math.sin(roll)), 0f, (float) (G * Math.cos(roll)));
        assertEquals("-30", b.tvvHorz.getText().toString());
        assertEquals("0", b.tvvVertical.getText().toString());
        assertEquals(-roll, b.levelView.getRollAngle(), 1e-4);
        // Within the ring the dot moves in proportion: a quarter turn would reach the ring.
        float ring = b.levelView.ringRadius;
        // 30.5° is about 0.339 of a quarter turn, so the dot sits about 0.339 ring radii left of
        // centre, at the same height as the centre.
        assertEquals(b.levelView.center.x - (float) (roll / (Math.PI / 2) * ring), b.levelView.dotPoint.x, 0.01f);
        assertEquals(b.levelView.center.y, b.levelView.dotPoint.y, 0.01f);

        // Tilted so far that the dot would leave the ring: it is kept on the ring's inner edge.
        SensorTools.send(activity, accelerometer, (float) (-G * Math.sin(Math.toRadians(85))), 0f, (float) (G * Math.cos(Math.toRadians(85))));
        float dx = b.levelView.dotPoint.x - b.levelView.center.x;
        float dy = b.levelView.dotPoint.y - b.levelView.center.y;
        assertEquals(ring - b.levelView.dotRadius, (float) Math.hypot(dx, dy), 0.01f);
        assertEquals(-1f, Math.signum(dx), 0f);
    }
}
