/*
 * Turns accelerometer and magnetometer readings into a bubble-level display. Both sensors are
 * looked up and registered in onResume and unregistered in onPause and onStop. Each
 * onSensorChanged call stores the latest vector for its sensor type, rebuilds the rotation matrix
 * from both stored vectors and passes roll and pitch to onAngleChanged. onAngleChanged positions
 * the dot in levelView, holds it inside the ring, redraws the view and updates the two degree
 * labels. Until both sensors have reported, one of the stored vectors is still the zero-filled
 * initial array.
 */
package com.dradadex.app.activity.tools;

import android.content.res.Configuration;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLevelBinding;
import com.dradadex.xk.widget.LevelView;

public class LevelActivity extends BaseActivity<ActivityLevelBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor acc_sensor,mag_sensor;
    /**
     * These hold the latest reading per sensor type. Each event replaces the array with a clone of
     * the event values rather than keeping a reference to them.
     */
    private float[] accValues = new float[3];
    private float[] magValues = new float[3];
    /**
     * These are scratch outputs reused on every event: a 3x3 rotation matrix, and azimuth, pitch
     * and roll in radians in that order.
     */
    private float[] rotationMatrix = new float[9];
    private float[] values = new float[3];
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly
        // UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f).navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",4));
        binding.ctl.setSubtitle(stringDecrypt("",4));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // onResume, onPause and onStop all dereference this manager.
        sensorManager = (SensorManager) this.getSystemService(stringDecrypt("",4));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                accValues = event.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magValues = event.values.clone();
                break;
        }
        // Both stored vectors are used whichever sensor fired, so a single new reading is combined
        // with the other sensor's last value.
        SensorManager.getRotationMatrix(rotationMatrix, null, accValues, magValues);
        SensorManager.getOrientation(rotationMatrix, values);
        float pitch = values[1];
        float roll = values[2];
        float yaw = values[0];
        // Roll is negated here, so a positive device roll moves the dot left of centre.
        onAngleChanged(-roll,pitch,yaw);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        acc_sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mag_sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Registering on every resume is undone by unregisterListener in onPause, and again in
        // onStop.
        sensorManager.registerListener(this, acc_sensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, mag_sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    private void onAngleChanged(float rollAngle, float pitchAngle, float azimuthAngle){

        LevelView layout = binding.levelView;
        layout.pitchAngle = pitchAngle;
        layout.rollAngle = rollAngle;
        float ringRadius = layout.ringRadius;
        float dotRadius = layout.dotRadius;
        float maxRadius = ringRadius - dotRadius;

        // Converts radians to pixels so that a 90° tilt (π/2) moves the dot one full ringRadius.
        // For example, ringRadius 300 gives about 191 px per radian.
        double density = ringRadius / Math.toRadians(90);
        PointF center = layout.center;
        // The double negation reduces to center.x + rollAngle·density, and the same form gives
        // dotY from pitchAngle.
        double dotX = center.x  - (- rollAngle * density);
        double dotY = center.y  - (- pitchAngle * density);


        layout.dotPoint = new PointF((float) dotX, (float) dotY);
        layout.isOutsideCircle(layout.dotPoint, maxRadius);

        // Keep the dot on the ring's edge when it would leave the circle
        if(layout.isOutsideCircle(layout.dotPoint, maxRadius)){
            PointF dotPoint = layout.dotPoint;
            // atan2 gives the dot's direction from centre, and the dot is then moved along it to
            // distance maxRadius = ringRadius − dotRadius. For example, with ring 300 and dot 20,
            // a point 400 px right of centre lands 280 px right. Adding 2π only normalises the
            // angle and leaves cos and sin unchanged.
            double angle = Math.atan2(dotPoint.y - center.y, dotPoint.x - center.x);
            if(angle < 0){
                angle += 2*Math.PI;
            }
            dotPoint.set((float) (center.x + maxRadius * Math.cos(angle)), (float) (center.y + maxRadius * Math.sin(angle)));
        }
        layout.invalidate();
        // The cast truncates toward zero, so 0.5 rad (28.6°) shows as 28. A suffix from
        // stringDecrypt is appended.
        binding.tvvHorz.setText(String.valueOf((int)Math.toDegrees(rollAngle))+stringDecrypt("",4));
        binding.tvvVertical.setText(String.valueOf((int)Math.toDegrees(pitchAngle))+stringDecrypt("",4));
    }

    // Decodes a hex string and undoes a chained XOR derived from the key.
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length();
            len /= 2;
            char[] chars = str.toCharArray();
            byte[] bt = new byte[len];

            for (int i = 0; i < len; ++i) {
                int p = (i << 1); //2*i
                // Each pair of characters becomes one byte, high nibble first, so the byte count
                // is half the input length.
                bt[i] = (byte) (("".indexOf(chars[p]) << 4) | "".indexOf(chars[p + 1]));
            }

            byte pwd = (byte) key;
            // r is key ^ 0x6b. The first byte is unmasked with 0x31 alone, and each later byte
            // with r and then the previous output byte.
            byte r = (byte) (pwd ^ (byte) 0x6b);
            byte b0 = (byte) (bt[0] ^ (byte) 0x31);
            bt[0] = b0;
            for (int i = 1; i < bt.length; i++) {
                byte b = (byte) (bt[i] ^ r);
                b0 = (byte) (b0 ^ b);
                bt[i] = b0;
            }
            return new String(bt, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
