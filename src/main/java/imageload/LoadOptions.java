/*
 * Holds one memory option keyed by this class's qualified name; the private constructor prevents
 * instances.
 */
package imageload;

import com.bumptech.glide.load.Option;

/** The Glide option that MainActivity sets on the notice picture's request. */
public final class LoadOptions {
    public static final Option<LoadOptionValue> OPTION = Option.memory(LoadOptions.class.getName());

    private LoadOptions() {
    }
}
