/*
 * Shows text full screen on the `mv` view. After making the status bar transparent, it copies the
 * content, text colour, text size, speed and background colour from the launching intent onto that
 * view. Every extra key is produced by stringDecrypt with key 24.
 */
package com.dradadex.app.activity.tools;

import android.graphics.Color;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLedShowBinding;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(true).init();
        binding.mv.setContent(getIntent().getStringExtra(stringDecrypt("",24)));
        // Int extras that are missing fall back to white text, size 120, speed 12 and a black
        // background.
        binding.mv.setTextColor(getIntent().getIntExtra(stringDecrypt("",24),Color.WHITE));
        binding.mv.setTextSize(getIntent().getIntExtra(stringDecrypt("",24),120));
        binding.mv.setTextSpeed(getIntent().getIntExtra(stringDecrypt("",24),12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("",24),Color.BLACK));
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
                // Two characters make one byte, with the first supplying the high nibble, so a
                // 6-character input gives 3 bytes and an odd trailing character is dropped.
                bt[i] = (byte) (("".indexOf(chars[p]) << 4) | "".indexOf(chars[p + 1]));
            }

            byte pwd = (byte) key;
            byte r = (byte) (pwd ^ (byte) 0x1f);
            byte b0 = (byte) (bt[0] ^ (byte) 0x27);
            bt[0] = b0;
            for (int i = 1; i < bt.length; i++) {
                // Chained XOR: each later byte is unmasked with r (key ^ 0x1f) and then with the
                // previous output byte.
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
