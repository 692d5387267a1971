/*
 * isGranted switches on the name: the four special permissions get their own system queries and
 * everything else gets a ContextCompat runtime check; isSpecial names the same four, so callers
 * can tell when a refusal needs a settings page.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Whether a permission is granted. Runtime permissions are asked of the package manager; the
 * special ones that the user grants on a settings page (overlay, system settings, all files,
 * installing packages) are asked of the service that holds them.
 */
public final class PermissionCheck {

    private PermissionCheck() {
    }

    public static boolean isGranted(Context context, String permission) {
        // A null name throws NullPointerException, as switching on a String does.
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                // canDrawOverlays and canWrite exist from API 23, so these cases expect at least
                // that level.
                return Settings.canDrawOverlays(context);
            case Manifest.permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                // isExternalStorageManager exists from Android 11 (API 30); older versions fall
                // back to both storage runtime permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        return Environment.isExternalStorageManager();
                    } catch (RuntimeException e) {
                        // No package known for this uid: the access cannot be confirmed.
                        return false;
                    }
                }
                // Before Android 11 the two storage permissions give the same access.
                return isRuntimeGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && isRuntimeGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                // The per-app install switch arrived in Android 8 (API 26); earlier versions have
                // no such check here and report the permission as granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return context.getPackageManager().canRequestPackageInstalls();
                }
                return true;
            default:
                // Any other name, unknown ones included, goes to the package manager, which
                // reports undeclared permissions as denied.
                return isRuntimeGranted(context, permission);
        }
    }

    /**
     * True for the permissions that are granted on a settings page, not by the system's prompt.
     */
    public static boolean isSpecial(String permission) {
        // This must list the same four names as the special cases in isGranted, or the two methods
        // will disagree about a permission.
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
            case Manifest.permission.WRITE_SETTINGS:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return true;
            default:
                return false;
        }
    }

    private static boolean isRuntimeGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
