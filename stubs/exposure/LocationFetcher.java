// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

import android.content.Context;
import android.location.Location;

public final class LocationFetcher {
    private static final LocationFetcher INSTANCE = new LocationFetcher();

    private Location lastKnown;

    public static LocationFetcher getInstance() {
        return INSTANCE;
    }

    /** Forgets the last known location, so the next one is fetched anew. */
    public void resetLastKnow(Context context) {
        lastKnown = null;
    }
}
