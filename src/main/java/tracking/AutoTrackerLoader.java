/*
 * Plain holder of a script fetch's context and address, a requested flag and the fetched text,
 * with no logic of its own.
 */
package tracking;

import android.content.Context;

/** Fetches the auto-tracking script once and keeps its text. */
public final class AutoTrackerLoader {
    public final Context context;
    public final String url;
    public boolean requested;
    public String script;

    public AutoTrackerLoader(Context context, String url) {
        this.context = context;
        this.url = url;
    }
}
