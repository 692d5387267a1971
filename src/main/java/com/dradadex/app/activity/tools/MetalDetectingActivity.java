/*
 * Turns magnetometer readings into a metal-detector readout. onResume registers for the
 * magnetic-field sensor and onPause unregisters it. Each event shows the three axis values and the
 * field magnitude rounded to two decimals, then compares the magnitude with a limit of 80. Below
 * the limit, the progress bar shows the magnitude as a share of the limit in the theme's primary
 * colour. At or above the limit, the bar is full, text and bar use a fixed parsed colour, and the
 * device vibrates for 100 ms.
 */
package com.dradadex.app.activity.tools;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMetalDetectingBinding;

import java.math.BigDecimal;

public class MetalDetectingActivity extends BaseActivity<ActivityMetalDetectingBinding> implements SensorEventListener{
    private SensorManager sensorManager;
    /**
     * This is assigned 80.0 at the start of each magnetic-field event rather than once.
     */
    private double alarmLim;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f).navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",79));
        binding.ctl.setSubtitle(stringDecrypt("",79));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    @SuppressLint("")
    public void onSensorChanged(SensorEvent event) {
        double qd;
        // Events from any other sensor type are ignored and leave the display unchanged.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // The magnitude is sqrt(x² + y² + z²) rounded half-up to two places. For example, (30,
            // 40, 0) gives 50.0.
            double bdl = new BigDecimal(Math.sqrt(x * x + y * y + z * z)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            binding.xz.setText(x + stringDecrypt("",79));
            binding.yz.setText(y + stringDecrypt("",79));
            binding.zz.setText(z + stringDecrypt("",79));
            binding.qd.setText(bdl + stringDecrypt("",79));
            qd = bdl;
            alarmLim = 80.0;
            // For example, 50 gives (int)(50 / 80 * 100) = 62, because the cast truncates 62.5.
            if(qd < alarmLim) {
                binding.metalDetect.setTextColor(ContextCompat.getColor(context, R.color.md_theme_onBackground));
                binding.metalDetect.setText(stringDecrypt("",79));
                int progress = (int) (qd / alarmLim * 100);
                binding.totalMetalProgress.setReachBarColor(ContextCompat.getColor(context, R.color.md_theme_primary));
                binding.totalMetalProgress.setProgress(progress);

            }else{
                // A reading of exactly 80 or more lands here and pins the bar at 100.
                binding.metalDetect.setTextColor(Color.parseColor(stringDecrypt("",79)));
                binding.metalDetect.setText(stringDecrypt("",79));
                binding.totalMetalProgress.setReachBarColor(Color.parseColor(stringDecrypt("",79)));
                binding.totalMetalProgress.setProgress(100);
                Vibrator vibrator = (Vibrator) getSystemService(stringDecrypt("",79));
                getSystemService(stringDecrypt("",79));
                // The argument is a duration in milliseconds, and it repeats on every event while
                // the reading stays at or above the limit.
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPause() {
        // sensorManager is assigned in onResume, which comes before onPause in the normal
        // lifecycle.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager and the sensor are looked up again on each resume, and the listener is
        // registered anew each time.
        sensorManager = (SensorManager) getSystemService(stringDecrypt("",79));
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, sensor,SensorManager.SENSOR_DELAY_NORMAL);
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
            // r is key ^ 0x66. The first byte is unmasked with 0x5b, and each later byte with r
            // and then the previous output byte.
            byte r = (byte) (pwd ^ (byte) 0x66);
            byte b0 = (byte) (bt[0] ^ (byte) 0x5b);
            bt[0] = b0;
            for (int i = 1; i < bt.length; i++) {
                byte b = (byte) (bt[i] ^ r);
                b0 = (byte) (b0 ^ b);
                bt[i] = b0;
            }
            return new String(bt, "");
        } catch (Exception e) {
            // Any exception is printed, and an empty string is returned instead of being thrown.
            e.printStackTrace();
            return "";
        }
    }
}
