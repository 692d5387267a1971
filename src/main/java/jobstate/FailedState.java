/*
 * Pairs a failure's cause with a volatile handled flag, so when one thread marks the failure
 * handled, other threads see the change.
 */
package jobstate;

/** The final state of a job that completed with an exception. */
public class FailedState {
    public final Throwable cause;
    public volatile boolean handled;

    public FailedState(boolean handled, Throwable cause) {
        this.handled = handled;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "FailedState[" + cause + "]";
    }
}
