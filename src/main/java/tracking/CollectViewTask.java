/*
 * Bundles the inputs of one visibility pass: the tracker it belongs to, the activity, the views to
 * check and one timestamp, all fixed at construction.
 */
package tracking;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/** One pass that records which of the page's views are on screen at a time. */
public final class CollectViewTask {
    /**
     * One time shared by every view checked in the pass.
     */
    public final long timestamp;
    public final ViewTracker tracker;
    public final ArrayList<View> views;
    public final Activity activity;

    public CollectViewTask(ViewTracker tracker, Activity activity, ArrayList<View> views, long timestamp) {
        this.tracker = tracker;
        this.activity = activity;
        this.views = views;
        this.timestamp = timestamp;
    }
}
