/*
 * Shows a text passed in by the launching Intent and offers a button that starts another activity
 * through an Intent built from decoded strings. The back navigation and the button reach their
 * private handlers through static dispatch methods used by the listener objects. The decoder at
 * the end supplies the title, the subtitle, the extra key and the Intent values.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityDebugBinding;

public class DebugActivity extends BaseActivity<ActivityDebugBinding> {


    private void onNavigationBack(View _param1) {
        onBackPressed();
    }


    /**
     * The action and three Uri pieces are decoded separately, and the pieces are concatenated into
     * one Uri. startActivity throws if nothing on the device handles the resulting Intent.
     */
    private void onFabClick(View _param1) {
        startActivity(new Intent(stringDecrypt("", 96), Uri.parse(stringDecrypt("", 96).concat(stringDecrypt("", 96).concat(stringDecrypt("", 96))))));
    }

    // Entry points used by the listener classes of this screen
    public static void dispatchFabClick(DebugActivity activity, View view) {
        activity.onFabClick(view);
    }

    public static void dispatchNavigationBack(DebugActivity activity, View view) {
        activity.onNavigationBack(view);
    }

    /**
     * Applies the same bar styling and toolbar setup as the date calculator, then shows the passed
     * text and wires the button.
     */
    @Override
    public void initActivity(Bundle _savedInstanceState) {
        ImmersionBar holder0 = ImmersionBar.with(this);
        holder0.titleBar(binding.toolbar);
        holder0.statusBarColor(android.R.color.transparent);
        holder0.navigationBarColor(R.color.md_theme_background);
        holder0.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        holder0.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        holder0.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 96));
        binding.ctl.setSubtitle(stringDecrypt("", 96));

        binding.toolbar.setNavigationOnClickListener(new DebugClickListener(this, 0));

        // getStringExtra yields null when the launching Intent lacks this extra, and the text view
        // then shows nothing.
        binding.text.setText(getIntent().getStringExtra(stringDecrypt("", 96)));

                binding.fab.setOnClickListener(new DebugClickListener(this, 1));
    }

    // Decodes an obfuscated hex string with the given key
    public static String stringDecrypt(String hex, int key) {
        // Uses the same decoding scheme as the date calculator but with different constants. The
        // key is XORed with 28 and the first byte with 49, so for key 96 the key byte is 124.
        try {
            final String allowed = "";
           int dataLength = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data_bytes = new byte[dataLength];

            for (int i = 0; i < dataLength; i++)
                data_bytes[i] = (byte) ((allowed.indexOf(hexChars[i * 2]) << 4)
                        | allowed.indexOf(hexChars[i * 2 + 1]));

            byte[] aKey = new byte[]{(byte) (key ^ 0b11100)};

            byte[] result = new byte[dataLength];
            result[0] = (byte) (data_bytes[0] ^ 0b00110001);

            for (int i = 1; i < result.length; i++)
                result[i] = (byte) (result[i - 1] ^ data_bytes[i] ^ aKey[0]);

            return new String(result, "");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
}
}
