/*
 * Binds one episode's data and its dialog to a button so the handler knows which episode and
 * dialog to act on. Both handlers are static methods of MovieDetailsActivity and also receive the
 * clicked view.
 */
package callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.movie.activity.MovieDetailsActivity;

import java.util.HashMap;

/**
 * Buttons of MovieDetailsActivity's episode dialog: kind 0 plays the episode, any other kind
 * copies its link.
 */
public final class DownloadRunnable implements View.OnClickListener {
    public final MovieDetailsActivity activity;
    public final AlertDialog dialog;
    /**
     * The episode's fields as the caller passed them; the map is kept as given, not copied.
     */
    public final HashMap<String, Object> data;
    public final int kind;

    public DownloadRunnable(MovieDetailsActivity activity, AlertDialog dialog, HashMap<String, Object> data, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 is the only play path; any other value copies the link.
        switch (kind) {
            case 0:
                MovieDetailsActivity.playEpisode(activity, dialog, data, view);
                break;
            default:
                MovieDetailsActivity.copyLink(activity, dialog, data, view);
                break;
        }
    }
}
