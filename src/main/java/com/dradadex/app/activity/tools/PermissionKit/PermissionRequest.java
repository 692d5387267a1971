/*
 * Adds nothing but a constructor that hands the context to permissionrequest.PermissionRequest, so
 * all its behaviour is inherited.
 */
package com.dradadex.app.activity.tools.PermissionKit;

import android.content.Context;

/**
 * The permission request under this package's name; see permissionrequest.PermissionRequest.
 */
public final class PermissionRequest extends permissionrequest.PermissionRequest {

    public PermissionRequest(Context context) {
        super(context);
    }
}
