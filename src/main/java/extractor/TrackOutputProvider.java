/*
 * An extractor calls track once per track it finds, then endTracks after the last one.
 */
package extractor;

/** Gives an extractor the sinks for the tracks it finds. */
public interface TrackOutputProvider {
    TrackSink track(int id, int type);

    /** Called when every track has been announced. */
    void endTracks();
}
