/*
 * Dispatches one of two static MovieActivity steps by kind. The thread each step runs on is chosen
 * by whoever posts the runnable, not by this class.
 */
package callbacks;

import com.dradadex.xk.movie.activity.MovieActivity;

/**
 * MovieActivity's start-up steps: kind 1 makes the tabs' fragments (off the main thread), kind 0
 * then sets up the pager and the tabs (on the main thread).
 */
public final class ActivityTaskRunnable implements Runnable {
    public final MovieActivity activity;
    public final int kind;

    public ActivityTaskRunnable(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 0 sets up the tabs; every other value loads the fragments.
        switch (kind) {
            case 0:
                MovieActivity.initTabs(activity);
                break;
            default:
                MovieActivity.loadFragments(activity);
                break;
        }
    }
}
