/*
 * Fixed, ordered table of parser entries.
 */
package videoparser;

/**
 * The video parsers, each with the text of the addresses it serves; the first entry whose text
 * the address contains is used. The program hides the site-specific entries; the one kept here
 * serves every address (its text is blank) by looking for a video file in the page.
 */
public final class ParserRegistry {
    /**
     * The array is public and mutable, so its order and contents are shared program-wide.
     */
    public static final BackgroundLoadTask[] parsers = {
            new BackgroundLoadTask("", new HtmlVideoParser()),
    };

    private ParserRegistry() {
    }
}
