/*
 * An immutable load description: all five fields are final and set only through the static load
 * factory, which passes its arguments straight through.
 */
package loader;

import headers.RequestHeaders;
import source.Source;

/** The description of one load: what, with which headers, at which scale and priority. */
public class ImageLoader {
    public final Source source;
    public final RequestHeaders headers;
    public final float scale;
    public final RequestPriority priority;
    public final boolean last;

    private ImageLoader(Source source, RequestHeaders headers, float scale, RequestPriority priority, boolean last) {
        this.source = source;
        this.headers = headers;
        this.scale = scale;
        this.priority = priority;
        this.last = last;
    }

    /**
     * Nothing is validated: a null source, headers or priority, and any scale, zero or negative
     * included, are stored as given.
     */
    public static ImageLoader load(Source source, RequestHeaders headers, float scale, RequestPriority priority, boolean last) {
        return new ImageLoader(source, headers, scale, priority, last);
    }
}
