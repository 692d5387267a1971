/*
 * Shows and changes the system font scale through five preset buttons. On start it hides the
 * permission card if settings can already be written, and it selects the button whose preset
 * exactly equals the stored scale. Tapping a button only records the choice in scaleFactor, and
 * nothing is written until apply or reset is pressed. Both writes require the settings permission
 * and show a warning instead when it is missing. The permission card opens a request, and the card
 * is hidden once the permission is granted.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.activity.tools.Messages.MessageDialog;
import com.dradadex.app.activity.tools.PermissionKit.PermissionRequest;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityFontSizeBinding;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {

    /**
     * A one-element array holding the chosen scale, written by onScaleChecked and read by
     * applyFontScale; it starts at 1.
     */
    private Float[] scaleFactor = new Float[]{1F};

    @Override
    public void initActivity(Bundle bundle) {
        // uiMode 33 is night mode on a normal device: dark bar icons otherwise
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 103));
        binding.ctl.setSubtitle(stringDecrypt("", 103));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // When the permission is already granted there is nothing to ask for, so the card that
        // starts the request is hidden.
        if (PermissionRequest.isGranted(this, stringDecrypt("", 103))) {
            binding.qxCard.setVisibility(View.GONE);
        }

        // The setting is read up to five times and compared with exact float equality, so a stored
        // 1.1 leaves no button checked. A missing setting throws on the first read and skips every
        // check.
        try {
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 103)) == 0.7f) {
                binding.toggle.check(R.id.b1);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 103)) == 0.85f) {
                binding.toggle.check(R.id.b2);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 103)) == 1.0f) {
                binding.toggle.check(R.id.b3);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 103)) == 1.15f) {
                binding.toggle.check(R.id.b4);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 103)) == 1.3f) {
                binding.toggle.check(R.id.b5);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        binding.qx.setOnClickListener(this::openSizeDialog);
        // This listener is added after the initial check calls above, so the preselected button
        // does not set scaleFactor; it stays 1 until the user taps a button.
        binding.toggle.addOnButtonCheckedListener(this::onScaleChecked);
        binding.button1.setOnClickListener(this::resetFontScale);
        binding.button2.setOnClickListener(this::applyFontScale);
    }

    private void openSizeDialog(View w) {
        // The callback hides the card only when every requested permission is granted; on refusal
        // the card stays so the user can try again.
        final var dialog = new PermissionRequest(this);
        dialog.permission(stringDecrypt("", 103));
        dialog.request((permissions, allGranted) -> {
            if (allGranted) {
                binding.qxCard.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The listener fires for both checking and unchecking. Unchecked events are ignored, so when
     * the user switches from b2 to b4, the uncheck of b2 changes nothing and the check of b4 sets
     * 1.15.
     */
    private void onScaleChecked(MaterialButtonToggleGroup g, int i, boolean b) {
        if (i == R.id.b1 && b) {
            scaleFactor[0] = 0.7f;
        }
        if (i == R.id.b2 && b) {
            scaleFactor[0] = 0.85f;
        }
        if (i == R.id.b3 && b) {
            scaleFactor[0] = 1f;
        }
        if (i == R.id.b4 && b) {
            scaleFactor[0] = 1.15f;
        }
        if (i == R.id.b5 && b) {
            scaleFactor[0] = 1.3f;
        }
    }

    private void onBackClick(View w) {
        onBackPressed();
    }

    /**
     * Writes a scale of 1 no matter what scaleFactor holds, and does not move the toggle selection
     * or scaleFactor.
     */
    private void resetFontScale(View w) {
        if (PermissionRequest.isGranted(this, stringDecrypt("", 103))) {
            try {
                Settings.System.putFloat(getContentResolver(), stringDecrypt("", 103), 1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MessageDialog.createWarning(this, stringDecrypt("", 103)).show();
        }
    }

    /**
     * Writes the last checked preset, or 1 if no button has been tapped on this screen.
     */
    private void applyFontScale(View w) {
        if (PermissionRequest.isGranted(this, stringDecrypt("", 103))) {
            try {
                Settings.System.putFloat(getContentResolver(), stringDecrypt("", 103), scaleFactor[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MessageDialog.createWarning(this, stringDecrypt("", 103)).show();
        }
    }

    // Accessors used by the listener classes of this screen
    public static void onBackClick(FontSizeActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void openSizeDialog(FontSizeActivity activity, View view) {
        activity.openSizeDialog(view);
    }

    public static void resetFontScale(FontSizeActivity activity, View view) {
        activity.resetFontScale(view);
    }

    public static void applyFontScale(FontSizeActivity activity, View view) {
        activity.applyFontScale(view);
    }

    public static void onScaleChecked(FontSizeActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        activity.onScaleChecked(group, checkedId, isChecked);
    }

    // Decodes a hex string whose bytes are chained by XOR with the given key
    public static String stringDecrypt(String str, int k) {
        try {
            var hexLen = str.length();
            var bLen = hexLen / 2;
            var hexChars = str.toCharArray();
            var bytes = new byte[bLen];

            for (var i = 0; i < bLen; i++) {
                var hi = "".indexOf(hexChars[i * 2]) << 4;
                var lo = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (hi | lo);
            }

            var v3 = (byte) (k ^ 50);
            bytes[0] = (byte) (bytes[0] ^ 119);
            for (int j = 1; j < bLen; j++) {
                bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ v3);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
