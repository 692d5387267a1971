/*
 * Robolectric tests of the notch simulator tool. Its float window is looked up through
 * DeviceUtils.getFloatView under TAG, which is static and can still hold a window left by an
 * earlier test. Without overlay permission the screen asks for it through the settings page, and
 * the window appears only when the user returns with the permission granted. However often the
 * notch is shown, the screen keeps a single IndexedBroadcastReceiver registered until it is
 * destroyed. Pictures picked for the left and right sides appear in the window, and a file that is
 * no picture leaves a side unchanged.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DeviceUtils;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivitySimulateLiuhaiPingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimulateLiuHaiPingActivityTest {

    /**
     * The menu label passed to ToolScreens.openFromMenu to open this tool.
     */
    private static final String LABEL = "8c4e09476d147a6d107e530252543e";
    /** The float window's tag, a hidden string of the screen. */
    private static final String TAG = SimulateLiuHaiPingActivity.stringDecrypt("", 21);
    /**
     * Made by the same call as TAG.
     */
    private static final String PERMISSION = SimulateLiuHaiPingActivity.stringDecrypt("", 21);

    @Test
    public void withoutTheOverlayPermissionTheUserIsSentToGrantItAndTheNotchThenShows() {
        ShadowSettings.setCanDrawOverlays(false);
        SimulateLiuHaiPingActivity activity = ToolScreens.openFromMenu(SimulateLiuHaiPingActivity.class, LABEL);
        // button2 tries to show the notch, which needs the overlay permission first.
        activity.binding.button2.performClick();
        ShadowLooper.idleMainLooper();
        // The screen asks for the permission with a request for a result, so the test can hand
        // back an answer below.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        View before = DeviceUtils.getFloatView(TAG);
        // A window from an earlier test may still be registered under the tag, but nothing may be
        // attached before permission is given.
        assertTrue(before == null || !before.isAttachedToWindow());

        // The user allows the overlay on the settings page and comes back.
        ShadowSettings.setCanDrawOverlays(true);
        // Handing back the result for the same request runs the screen's result handling.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        View window = DeviceUtils.getFloatView(TAG);
        assertNotNull(window);
        assertTrue(window.isAttachedToWindow());
        // The attached window holds the notch layout, found by its card view.
        assertNotNull(window.findViewById(R.id.cardview));
    }

    @Test
    public void thePermissionButtonConfirmsAGrantedPermission() {
        SimulateLiuHaiPingActivity activity = ToolScreens.openFromMenu(SimulateLiuHaiPingActivity.class, LABEL);
        // The permission's name is a hidden string of the screen; the user has granted it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        // With the permission granted, button1 only confirms it with one toast.
        activity.binding.button1.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aRefusedOverlayShowsNoNotch() {
        ShadowSettings.setCanDrawOverlays(false);
        SimulateLiuHaiPingActivity activity = ToolScreens.openFromMenu(SimulateLiuHaiPingActivity.class, LABEL);
        // Whatever the tag held before, whether null or an old window, must still be there after a
        // refusal.
        View old = DeviceUtils.getFloatView(TAG);
        activity.binding.button2.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result stands for the user refusing, so no new window may be registered.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(old, DeviceUtils.getFloatView(TAG));
    }

    @Test
    public void theNotchListensOnceHoweverOftenItIsShownTillTheScreenCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        org.robolectric.android.controller.ActivityController<SimulateLiuHaiPingActivity> screen =
                ToolScreens.menuController(SimulateLiuHaiPingActivity.class, LABEL);
        screen.get().binding.button2.performClick();
        // A second show must not register a second receiver.
        screen.get().binding.button2.performClick();
        assertEquals(1, listeners());
        // Destroying the screen unregisters its receiver, bringing the count to 0.
        screen.destroy();
        assertEquals(0, listeners());
    }

    /**
     * Counts the receivers registered with the application that are IndexedBroadcastReceivers, the
     * kind the notch window registers.
     */
    private static long listeners() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof receivers.IndexedBroadcastReceiver).count();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes files as a device does
    public void picturesPickedForTheSidesShowInTheNotchWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        SimulateLiuHaiPingActivity activity = ToolScreens.openFromMenu(SimulateLiuHaiPingActivity.class, LABEL);
        ActivitySimulateLiuhaiPingBinding b = activity.binding;
        b.button2.performClick();
        ShadowLooper.idleMainLooper();
        View window = DeviceUtils.getFloatView(TAG);
        // The window must be showing before sides are picked, so each pick can be checked on it.
        assertTrue(window.isAttachedToWindow());

        // A 2 x 1 picture, red then blue, so the pixel order shows that it was not flipped.
        ToolScreens.pick(activity, b.left, ToolScreens.png("left.png", 2, 1, Color.RED, Color.BLUE));
        Bitmap left = ((BitmapDrawable) ((ImageView) window.findViewById(R.id.default_left)).getDrawable()).getBitmap();
        assertEquals(Color.RED, left.getPixel(0, 0));
        assertEquals(Color.BLUE, left.getPixel(1, 0));
        // A file that is no picture leaves the side as it was.
        ToolScreens.pick(activity, b.left, ToolScreens.notAPicture());
        // The same bitmap object is still shown, so a failed decode did not replace it.
        assertEquals(left, ((BitmapDrawable) ((ImageView) window.findViewById(R.id.default_left)).getDrawable()).getBitmap());
        ToolScreens.pick(activity, b.right, ToolScreens.solidPng("right.png", 3, 2, Color.GREEN));
        Bitmap right = ((BitmapDrawable) ((ImageView) window.findViewById(R.id.default_right)).getDrawable()).getBitmap();
        // The right side shows the 3 x 2 picture at full size; its bottom-right pixel is green.
        assertEquals(3, right.getWidth());
        assertEquals(Color.GREEN, right.getPixel(2, 1));
    }
}
