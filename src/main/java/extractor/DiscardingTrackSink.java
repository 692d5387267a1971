package extractor;

/** A track sink that drops everything it receives. */
public class DiscardingTrackSink implements TrackSink {
}
