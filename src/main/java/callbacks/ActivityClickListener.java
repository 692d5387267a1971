/*
 * Routes a click to one of two static MovieActivity handlers by kind and passes on the activity
 * and the clicked view. Each button gets its own instance.
 */
package callbacks;

import android.view.View;

import com.dradadex.xk.movie.activity.MovieActivity;

/** MovieActivity's buttons: 0 is the toolbar's back button, any other kind the search button. */
public final class ActivityClickListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final int kind;

    public ActivityClickListener(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 goes back; every other value, negatives included, opens search.
        switch (kind) {
            case 0:
                MovieActivity.onNavigationClick(activity, view);
                break;
            default:
                MovieActivity.onSearchClick(activity, view);
                break;
        }
    }
}
