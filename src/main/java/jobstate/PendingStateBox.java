/*
 * Boxing lets a pending state sit where a completed value of any type could otherwise be stored.
 */
package jobstate;

/** Wraps a pending state so that it can be told apart from a completed value. */
public class PendingStateBox {
    public final PendingState state;

    public PendingStateBox(PendingState state) {
        this.state = state;
    }
}
