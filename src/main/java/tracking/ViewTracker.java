/*
 * The exposure state of one page: the watched views and each view's visit records, held through
 * weak references so the tracker keeps neither views nor the activity alive.
 */
package tracking;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The views watched for exposure on the current page and their visit records. */
public final class ViewTracker {
    public final List<WeakReference<View>> trackedViews = new ArrayList<>();
    /**
     * WeakReference keeps identity equality, so a record list is found only with the same
     * reference object that stored it; entries keep insertion order.
     */
    public final LinkedHashMap<WeakReference<View>, ArrayList<ViewRecord>> recordMap = new LinkedHashMap<>();
    /** Set when tracking must restart on the page once it is resumed. */
    public boolean pendingResume;
    public WeakReference<Activity> activityRef;
    public long startTime;

    /** Starts tracking the activity's page from the given time. */
    public void startTracking(Activity activity, long time) {
        activityRef = new WeakReference<>(activity);
        startTime = time;
    }
}
