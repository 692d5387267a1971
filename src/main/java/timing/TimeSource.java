package timing;

/** A source of media time. */
public interface TimeSource {
}
