/*
 * Declares one static option keyed by this class's qualified name; the private constructor blocks
 * instances.
 */
package imageoptions;

import com.bumptech.glide.load.Option;

/** The Glide option that WallTwoAdapter sets on its requests (a memory-only option: it takes part in the cache key). */
public final class ImageOptionKeys {
    public static final Option<ImageOptionValue> KEY = Option.memory(ImageOptionKeys.class.getName());

    private ImageOptionKeys() {
    }
}
