package rx;

/** Receives the events of an EventSource. */
public interface EventObserver {
}
