/*
 * Implementations write data to file and return whether that worked. The cache strategy is chosen
 * per Options.
 */
package codec;

import com.bumptech.glide.load.Options;
import java.io.File;

/** Writes a decoded resource to a file (for the disk cache). */
public interface ResourceWriter {
    boolean encode(Object data, File file, Options options);

    /** How the resource is cached: 0 source data, 1 the transformed resource, 2 none. */
    int getEncodeStrategy(Options options);
}
