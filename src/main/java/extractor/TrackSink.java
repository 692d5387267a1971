package extractor;

/** Receives the samples of one track. */
public interface TrackSink {
}
