/*
 * Holds the same two values as Request, with the constructor taking load before tag; nothing
 * converts between the two classes.
 */
package request;

import loader.ImageLoader;

/** A load together with the tag of the factory that made it. */
public class Response {
    public final ImageLoader load;
    public final int tag;

    public Response(ImageLoader load, int tag) {
        this.load = load;
        this.tag = tag;
    }
}
