package countdown;

/**
 * A countdown that a posted task marks as run out: the helper hub
 * (androidx.constraintlayout.helper.widget.ufeddu628u640u642_2) sets it completed in its default
 * kind.
 */
public class CountdownController {
    private volatile boolean completed;

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
