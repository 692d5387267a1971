package tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Conditions of the environment that the statistics uploads depend on. */
public final class EnvUtils {
    private EnvUtils() {
    }

    /** True when the device is on Wi-Fi, where uploads restricted to Wi-Fi may run. */
    public static boolean isAllowed(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return false;
        }
    }
}
