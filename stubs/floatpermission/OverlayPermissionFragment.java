// Stand-in for EasyFloat's permission fragment: asks the user for the overlay permission, then creates the pending float window or reports that it could not.
package floatpermission;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import floatwindow.FloatWindowBuilder;

@SuppressWarnings("deprecation")
public class OverlayPermissionFragment extends Fragment {

    private static final int REQUEST_OVERLAY = 0x0F10;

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
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, REQUEST_OVERLAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_OVERLAY) {
            return;
        }
        FloatWindowBuilder builder = pendingBuilder;
        pendingBuilder = null;
        if (builder != null) {
            if (Settings.canDrawOverlays(getActivity())) {
                builder.createWindow();
            } else {
                builder.onCreateFailed("overlay permission denied");
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
