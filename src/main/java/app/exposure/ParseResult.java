/*
 * Immutable holder of one playback address, set at construction and read through getUrl.
 */
package app.exposure;

/** A video found by a {@link videoparser.VideoParser}: the address to play it from. */
public final class ParseResult {
    private final String url;

    public ParseResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
