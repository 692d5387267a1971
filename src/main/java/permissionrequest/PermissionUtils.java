/*
 * asArrayList turns a null array into an empty list. containsPermission is a linear equals search,
 * so entries must not be null, while the permission being looked for may be.
 */
package permissionrequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * List helpers of the permission request.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static <T> ArrayList<T> asArrayList(T[] array) {
        ArrayList<T> list = new ArrayList<>(array == null ? 0 : array.length);
        if (array != null) {
            Collections.addAll(list, array);
        }
        return list;
    }

    public static boolean containsPermission(Collection<String> permissions, String permission) {
        for (String item : permissions) {
            if (item.equals(permission)) {
                return true;
            }
        }
        return false;
    }
}
