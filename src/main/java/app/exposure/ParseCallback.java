/*
 * Failure carries no reason, so callers can only tell found from not found.
 */
package app.exposure;

/** Hears how a {@link videoparser.VideoParser} did: the video it found, or that it found none. */
public interface ParseCallback {
    void onSuccess(ParseResult result);

    void onFailure();
}
