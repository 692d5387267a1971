/*
 * Gives one random identifier string that stays the same across runs. Builder reads it from
 * private shared preferences and creates and stores it on first use. Each build reads preferences
 * again and returns a new SharedCache around that value.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

/** A value shared by the whole app and kept across runs: created once, then read back. */
public class SharedCache {
    private static final String PREFS = "shared_cache";
    private static final String KEY = "value";

    /** The app-wide instance, built on first use. */
    public static volatile SharedCache instance;

    private final String value;

    private SharedCache(String value) {
        this.value = value;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public String read() {
        return value;
    }

    /** Loads the stored value, or stores a new random one when there is none yet. */
    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            // The application context is preferred so the builder holds no activity; the given
            // context is used only when it returns null.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public SharedCache build() {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String value = prefs.getString(KEY, null);
            if (value == null) {
                // A random UUID with its dashes removed gives 32 hex characters.
                value = UUID.randomUUID().toString().replace("-", "");
                // apply writes in the background, and the new value is returned at once without
                // waiting for the write.
                prefs.edit().putString(KEY, value).apply();
            }
            return new SharedCache(value);
        }
    }
}
