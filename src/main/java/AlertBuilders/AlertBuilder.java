/*
 * Turns a PermissionRequest into a two-step builder: setTitle records the permission and returns
 * this so calls can chain, and setCallback then calls request at once. setTitle must therefore
 * come before setCallback, or the request starts without the permission set.
 */
package AlertBuilders;

import android.content.Context;

import permission.PermissionCallback;
import permissionrequest.PermissionRequest;

/**
 * A permission request built in two steps: setTitle names the permission, setCallback runs the
 * request and hands the result to the callback.
 */
public final class AlertBuilder extends PermissionRequest {

    public AlertBuilder(Context context) {
        super(context);
    }

    public AlertBuilder setTitle(String permission) {
        permission(permission);
        return this;
    }

    public void setCallback(PermissionCallback callback) {
        request(callback);
    }
}
