/*
 * Converts each rotation-vector event into azimuth, pitch and roll in degrees. The axes are first
 * remapped with AXIS_X (1) and AXIS_Z (3), which swaps the device's Y axis for the world Z axis.
 * The converted angles stay in a local array and are neither stored nor passed on, and accuracy
 * changes are ignored.
 */
package com.dradadex.app.activity.tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class OrientationListener implements SensorEventListener {
    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // 4x4 form, which both getRotationMatrixFromVector and remapCoordinateSystem accept.
        float[] rotationMatrix = new float[16];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        float[] remappedMatrix = new float[16];
        SensorManager.remapCoordinateSystem(rotationMatrix, 1, 3, remappedMatrix);
        float[] orientation = new float[3];
        SensorManager.getOrientation(remappedMatrix, orientation);

        //将弧度值换算成角度值
        for (int i = 0; i < 3; i = i + 1) {
            orientation[i] = (float) Math.toDegrees(orientation[i]);
        }
    }
}
