package extractor;

/** Maps media time to stream positions for seeking. */
public interface SeekIndex {
}
