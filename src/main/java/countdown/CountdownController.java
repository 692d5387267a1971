/*
 * Holds one volatile flag, written through setCompleted, so a write made on one thread is seen by
 * readers on another.
 */
package countdown;

/**
 * A countdown that a posted task marks as run out: the helper hub
 * (androidx.constraintlayout.helper.widget.TaskDispatcher) sets it completed in its default
 * kind.
 */
public class CountdownController {
    private volatile boolean completed;

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
