/*
 * Immutable pairing of a match text with the VideoParser that the field activity holds.
 */
package videoparser;

/**
 * One entry of {@link ParserRegistry}: the parser (activity) for the addresses that contain the
 * text index.
 */
public final class BackgroundLoadTask {
    public final String index;
    public final VideoParser activity;

    public BackgroundLoadTask(String index, VideoParser activity) {
        this.index = index;
        this.activity = activity;
    }
}
