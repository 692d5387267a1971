/*
 * Feeds orientation readings into the compass screen. Each sensor event's first value is taken as
 * a heading in degrees and drawn on the compass view. The heading is then mapped to one of eight
 * direction labels held by the activity and shown as text with the whole-degree heading. Finally
 * it is stored as the activity's last angle. Accuracy changes are ignored.
 */
package com.dradadex.app.activity.tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.dradadex.xk.databinding.ActivityCompassBinding;

public final class CompassSensorListener implements SensorEventListener {
    public final CompassActivity activity;

    public CompassSensorListener(CompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is used directly as the heading in degrees, with no smoothing or filtering
        // between events.
        float f = sensorEvent.values[0];
        this.activity.binding.compass.setDirectionAngle(f);
        // Picks one of eight 45-degree sectors, each centered on its direction.
        CompassActivity.setDirection(this.activity, CompassActivity.getDirections(this.activity)[(int) (22.5F + f) % 360 / 45]);
        // For f = 350.7, the sector index is (int) 373.2 % 360 / 45 = 13 / 45 = 0, the same sector
        // as 0 degrees. The degree text uses (int) 350.7 % 360 = 350, so it is truncated, not
        // rounded.
        this.activity.binding.direction.setText(CompassActivity.getDirection(this.activity) + decryptString("131515") + ((int) f % 360) + decryptString("f16a"));
        CompassActivity.setLastAngle(this.activity, f);
    }

    // Turns a hex string back into text, undoing the chained XOR on its bytes.
    public static String decryptString(String hex) {
        try {
            int i = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[i];
            int j = 0;

            while (j < i) {
                int k = j * 2;
                String digits = "0123456789abcdef";
                // Each pair of hex characters forms one byte, high nibble first, read from
                // lowercase digits only.
                bytes[j] = (byte) (digits.indexOf(chars[k + 1]) | digits.indexOf(chars[k]) << 4);
                ++j;
            }

            byte key = 24;
            byte current = (byte) (bytes[0] ^ 51);
            bytes[0] = current;
            int n = 1;

            byte b = current;
            // Each later byte is XORed with the already decoded previous byte and the fixed key,
            // so decoding must run strictly left to right.
            while (n < i) {
                current = (byte) (b ^ bytes[n] ^ key);
                bytes[n] = current;
                b = current;
                ++n;
            }

            String str = new String(bytes, "UTF-8");
            return str;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Any exception is printed and turned into an empty string, so callers never receive null.
        return "";
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
