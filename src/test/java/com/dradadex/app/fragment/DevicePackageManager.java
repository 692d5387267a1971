package com.dradadex.app.fragment;

import android.app.ApplicationPackageManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The package manager as a device runs it on one point Robolectric leaves open: a component that
 * the manifest does not declare cannot be enabled or disabled.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class DevicePackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected void setComponentEnabledSetting(ComponentName component, int newState, int flags) {
        // Robolectric switches its own stand-in provider before registering it.
        if (!component.getClassName().startsWith("org.robolectric.") && !known(component)) {
            throw new IllegalArgumentException("Unknown component: " + component);
        }
        super.setComponentEnabledSetting(component, newState, flags);
    }

    private static boolean known(ComponentName component) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        int flags = PackageManager.MATCH_DISABLED_COMPONENTS;
        try {
            pm.getActivityInfo(component, flags);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // not an activity
        }
        try {
            pm.getProviderInfo(component, flags);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // not a provider
        }
        try {
            pm.getServiceInfo(component, flags);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // not a service
        }
        try {
            pm.getReceiverInfo(component, flags);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
