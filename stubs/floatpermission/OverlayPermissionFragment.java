// Stand-in for EasyFloat's permission fragment: asks for the overlay permission through the library's own code that R8 merged into the app (CommonUtils.requestOverlayPermission, then kind 27 of the helper hub, which tells ActivityHost.callback), then creates the pending float window or reports that it could not.
package floatpermission;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.helper.widget.TaskDispatcher;

import com.bumptech.glide.CommonUtils;

import floatwindow.FloatWindowBuilder;
import permission.ActivityHost;

@SuppressWarnings("deprecation")
public class OverlayPermissionFragment extends ActivityHost {

    /** The request code that requestOverlayPermission starts the settings page with. */
    private static final int REQUEST_OVERLAY = 0xc7;

    /** The window to create once the permission is answered. */
    public static FloatWindowBuilder pendingBuilder;

    /** 0: the overlay permission request, the only one made here. */
    public final int kind;

    public OverlayPermissionFragment() {
        this(0);
    }

    public OverlayPermissionFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatWindowBuilder builder = pendingBuilder;
        pendingBuilder = null;
        if (builder != null) {
            callback = new OverlayCallback() {
                @Override
                public void onSuccess() {
                    builder.createWindow();
                }

                @Override
                public void onFail(String message) {
                    builder.onCreateFailed(message);
                }
            };
        }
        CommonUtils.requestOverlayPermission(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY) {
            new TaskDispatcher(27, this).run();
        }
    }
}
