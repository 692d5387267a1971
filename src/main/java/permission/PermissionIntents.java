/*
 * Builds the intent that opens a settings screen for this app's package. A list holding exactly
 * one permission with its own special-access screen gets that screen, if this Android version has
 * it and some activity resolves it. Every other case falls back to the app details screen, so the
 * result is never null.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * The settings page where the user grants permissions: the page of the special permission when a
 * single one is asked for, otherwise the app's details page (its permission list is one tap
 * away).
 */
public final class PermissionIntents {

    private PermissionIntents() {
    }

    public static Intent settingsIntent(Context context, List<?> permissions) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        // A null, empty or multi-item list skips the switch; two permissions, for example, go
        // straight to the details page.
        if (permissions != null && permissions.size() == 1) {
            Intent intent = null;
            // String.valueOf turns any element into a string, null included, so the switch never
            // sees null.
            String permission = String.valueOf(permissions.get(0));
            switch (permission) {
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
                    break;
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    // This settings action exists only from API level R; below that, intent stays
                    // null and the details page is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
                    }
                    break;
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    }
                    break;
                default:
                    break;
            }
            // A null from resolveActivity means no activity on this device answers the action, so
            // the details page is used instead.
            if (intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
                return intent;
            }
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }
}
