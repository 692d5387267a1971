/*
 * Delegates straight to OkHttp's parser, so its leniency and its null result on bad input are
 * exactly OkHttp's.
 */
package mediatype;

import okhttp3.MediaType;

/** Parses content-type header values. */
public final class ContentTypeParser {
    private ContentTypeParser() {
    }

    /** The media type that the string names, or null when it is not a well-formed media type. */
    public static MediaType parseOrNull(String value) {
        return MediaType.parse(value);
    }
}
