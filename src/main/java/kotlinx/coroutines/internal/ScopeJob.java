/*
 * A synchronized flag guards completion: the first makeCompletingOnce stores its value and returns
 * it, and every later call throws IllegalStateException without touching the stored state.
 */
package kotlinx.coroutines.internal;

/** The job of a coroutine scope: it completes once, with a value or a failure. */
public class ScopeJob {
    private Object state;
    private boolean completed;

    /** Completes the job with the proposed state and returns the state it ends in. */
    public synchronized Object makeCompletingOnce(Object proposedUpdate) {
        // This holds even when the second value is null or equal to the first.
        if (completed) {
            throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposedUpdate);
        }
        completed = true;
        state = proposedUpdate;
        return state;
    }
}
