/*
 * Static, stateless wrapper that answers whether a permission is granted by delegating to
 * PermissionCheck.isGranted; its private constructor prevents instances.
 */
package Permissions;

import android.content.Context;

import permission.PermissionCheck;

/**
 * The permission check under this package's name; see permission.PermissionCheck.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionCheck.isGranted(context, permission);
    }
}
