package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityFontSizeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontSizeActivityTest {

    /** The settings permission and the font-scale setting, as the screen names them. */
    private static final String PERMISSION = FontSizeActivity.stringDecrypt("", 103);
    private static final String SETTING = FontSizeActivity.stringDecrypt("", 103);

    private ActivityFontSizeBinding open() {
        return ToolScreens.openFromMenu(FontSizeActivity.class, "8d54085c5c247a483a73592e76410342553f6758336b6208").binding;
    }

    @Test
    public void withThePermissionTheChosenScaleIsWrittenAndShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityFontSizeBinding b = open();
        assertEquals(View.VISIBLE, b.qxCard.getVisibility());
        // The user grants the permission, then taps the card's button.
        shadowOf(app).grantPermissions(PERMISSION);
        b.qx.performClick();
        assertEquals(View.GONE, b.qxCard.getVisibility());

        b.toggle.check(R.id.b4);
        b.button2.performClick();
        assertEquals(1.15f, Settings.System.getFloat(app.getContentResolver(), SETTING), 0f);
        b = open();
        assertEquals(R.id.b4, b.toggle.getCheckedButtonId());
        assertEquals(View.GONE, b.qxCard.getVisibility());

        b.button1.performClick();
        assertEquals(1f, Settings.System.getFloat(app.getContentResolver(), SETTING), 0f);
        assertEquals(R.id.b3, open().toggle.getCheckedButtonId());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutThePermissionNothingIsWritten() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityFontSizeBinding b = open();
        b.toggle.check(R.id.b1);
        b.button2.performClick();
        b.button1.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(-1f, Settings.System.getFloat(app.getContentResolver(), SETTING, -1f), 0f);
    }
}
