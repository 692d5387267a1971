// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

import android.content.Context;

public final class LocationFetcher {
    private static final LocationFetcher INSTANCE = new LocationFetcher();

    public static LocationFetcher getInstance() {
        return INSTANCE;
    }

    /** Forgets the SDK's last known location; this stand-in keeps none, so there is nothing to forget. */
    public void resetLastKnow(Context context) {
    }
}
