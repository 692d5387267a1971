package jobstate;

/** A job state that is not final yet. */
public interface PendingState {
}
