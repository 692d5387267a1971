/*
 * Contract for the entries of ParserRegistry; results arrive through the callback, not the return
 * value.
 */
package videoparser;

import app.exposure.ParseCallback;

/**
 * Finds a page's video in the page's HTML. parse answers whether it took the HTML; it reports the
 * video, or that there is none, to the callback.
 */
public interface VideoParser {
    boolean parse(String html, ParseCallback callback);
}
