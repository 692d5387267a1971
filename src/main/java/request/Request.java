/*
 * Immutable pair of an int tag and an ImageLoader, both public final fields set once.
 */
package request;

import loader.ImageLoader;

/** A tagged load. */
public class Request {
    public final int tag;
    public final ImageLoader load;

    public Request(int tag, ImageLoader load) {
        this.tag = tag;
        this.load = load;
    }
}
