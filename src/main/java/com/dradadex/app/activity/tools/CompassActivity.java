/*
 * Sets up the bars and toolbar, loads the direction names and creates one CompassSensorListener in
 * initActivity. The listener is registered with the orientation sensor in onResume and removed in
 * onPause, so readings arrive only while the screen is in front. Because these fields are private,
 * the listener reads the names and keeps the current direction and angle through the static
 * accessors at the end.
 */
package com.dradadex.app.activity.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityCompassBinding;

/**
 * Compass: the orientation sensor's heading turns the dial; CompassSensorListener writes the
 * direction (one of eight) and the degrees.
 */
public class CompassActivity extends BaseActivity<ActivityCompassBinding> {

    private SensorManager sensorManager;
    private CompassSensorListener listener;
    /** The eight directions from north, clockwise. */
    private String[] directions;
    /**
     * Kept between sensor readings, and read and written only through the accessors below.
     */
    private String direction = "";
    private float lastAngle;

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.titleBar(binding.toolbar);
        with.statusBarColor(android.R.color.transparent);
        with.navigationBarColor(R.color.md_theme_background);
        with.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        directions = getResources().getStringArray(R.array.tools_compass_directions);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // A single listener instance is created here, so onPause removes the same object that
        // onResume registered.
        listener = new CompassSensorListener(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onResume() {
        super.onResume();
        // TYPE_ORIENTATION is deprecated, hence the suppression; a device without it returns null,
        // and then no listener is registered and the dial stays still.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            // SENSOR_DELAY_GAME asks for frequent readings, so the dial turns smoothly.
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        // Unregistering on every pause stops sensor use while the screen is not in front.
        sensorManager.unregisterListener(listener);
        super.onPause();
    }

    // Accessors used by CompassSensorListener.
    public static String[] getDirections(CompassActivity activity) {
        return activity.directions;
    }

    public static String getDirection(CompassActivity activity) {
        return activity.direction;
    }

    public static void setDirection(CompassActivity activity, String direction) {
        activity.direction = direction;
    }

    public static void setLastAngle(CompassActivity activity, float angle) {
        activity.lastAngle = angle;
    }
}
