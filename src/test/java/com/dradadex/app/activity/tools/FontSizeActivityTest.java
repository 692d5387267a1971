/*
 * Opens the font-size screen, chooses an option and presses both buttons while the app lacks
 * permission to write system settings. It then checks that two toasts were shown and that the
 * font-scale setting was never written.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityFontSizeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontSizeActivityTest {

    /** The font-scale setting, as the screen names it. */
    private static final String SETTING = FontSizeActivity.stringDecrypt("", 103);

    private ActivityFontSizeBinding open() {
        return ToolScreens.openFromMenu(FontSizeActivity.class, "8d54085c5c247a483a73592e76410342553f6758336b6208").binding;
    }

    @Test
    public void withoutThePermissionNothingIsWritten() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityFontSizeBinding b = open();
        b.toggle.check(R.id.b1);
        b.button2.performClick();
        b.button1.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        // getFloat returns -1 only when the setting is absent, so any written value fails this
        // check.
        assertEquals(-1f, Settings.System.getFloat(app.getContentResolver(), SETTING, -1f), 0f);
    }
}
