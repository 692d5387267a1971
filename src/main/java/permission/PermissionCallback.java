package permission;

import java.util.ArrayList;

/**
 * The result of a permission request. A request with some permissions granted and some refused
 * gets both calls: first the granted ones, then the refused ones.
 */
public interface PermissionCallback {

    /**
     * granted lists the permissions that are granted; allGranted is true when none was refused.
     */
    void updateVisibility(ArrayList<?> granted, boolean allGranted);

    /**
     * denied lists the permissions that were refused; doNotAskAgain is true when the system will
     * no longer ask for one of them, so only the settings page can grant it.
     */
    default void onItemsSelected(ArrayList<?> denied, boolean doNotAskAgain) {
    }
}
