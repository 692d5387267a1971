/*
 * Opens the screen chosen by PermissionIntents.settingsIntent through a ContextStarter, and
 * returns whatever ActivityLauncher.start reports.
 */
package permission;

import android.content.Context;

import java.util.List;

/**
 * Opens the settings page where the user can grant the given permissions.
 */
public final class PermissionSettings {

    private PermissionSettings() {
    }

    public static boolean open(Context context, List<?> permissions) {
        return ActivityLauncher.start(new ContextStarter(context), PermissionIntents.settingsIntent(context, permissions));
    }
}
