/*
 * Sensor helpers for tests. They reach the shadow of the application's SensorManager, add sensors
 * of a given type to it, and deliver readings built with SensorEventBuilder. A reading goes either
 * to every listener registered with the manager or straight to one listener.
 */
package com.dradadex.app.activity.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The device's sensors as Robolectric stands them in. */
final class SensorTools {
    /**
     * Only static helpers, so no instance is ever made.
     */
    private SensorTools() {
    }

    static ShadowSensorManager sensors() {
        // Fetched again on every call, so it always works on the current test's application.
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /** Gives the device a sensor of the type. */
    static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        // The new sensor is returned so that tests can send readings for it.
        sensors().addSensor(sensor);
        return sensor;
    }

    /** A reading of the sensor, sent to the registered listeners. */
    static void send(Sensor sensor, float... values) {
        // Only the event's sensor and values are set, in the order given, so a listener finds them
        // in event.values.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** A reading of the sensor, handed to one listener. */
    static void send(SensorEventListener listener, Sensor sensor, float... values) {
        // Bypasses the manager, so the listener gets the reading whether or not it is registered.
        listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }
}
