/*
 * Collects permissions without duplicates, then reports them through the callback. Missing
 * permissions go to RequestFragment when the context can host fragments. Otherwise they are
 * reported refused with the flag false, alongside any that are already granted.
 */
package permissionrequest;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import permission.PermissionCallback;
import permission.PermissionCheck;
import permission.RequestFragment;

/**
 * A runtime permission request: collect the permissions, then request(callback). Permissions
 * already granted are not asked for again; a context that is no FragmentActivity cannot show the
 * prompt, so its missing permissions are reported refused.
 */
public class PermissionRequest {

    private final Context context;
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public static boolean isGranted(Context context, String permission) {
        return PermissionCheck.isGranted(context, permission);
    }

    /**
     * Returns the live list, not a copy, so changes made through it also change what request asks
     * for.
     */
    public ArrayList<String> getPermissions() {
        return permissions;
    }

    public PermissionRequest permission(String permission) {
        if (!PermissionUtils.containsPermission(permissions, permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /**
     * An empty list counts as all granted: denied stays empty, and updateVisibility receives an
     * empty list with true.
     */
    public void request(PermissionCallback callback) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionCheck.isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.updateVisibility(new ArrayList<>(permissions), true);
        } else if (context instanceof FragmentActivity) {
            // The fragment gets the whole list, not only the denied entries, and checks each one
            // again itself.
            RequestFragment.request((FragmentActivity) context, permissions, callback);
        } else {
            ArrayList<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            if (!granted.isEmpty()) {
                callback.updateVisibility(granted, false);
            }
            callback.onItemsSelected(denied, false);
        }
    }
}
