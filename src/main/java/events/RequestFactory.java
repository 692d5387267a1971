/*
 * Pairs an EventFlags set with a SparseArray of Request keyed by int. Both references are final,
 * but the array's contents can still change.
 */
package events;

import android.util.SparseArray;

import analytics.Request;
import util.EventFlags;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** The events of one round: which types happened, and the {@link Request} of each. */
public final class RequestFactory {
    public final EventFlags flags;
    public final SparseArray<Request> requests;

    public RequestFactory(EventFlags flags, SparseArray<Request> requests) {
        this.flags = flags;
        this.requests = requests;
    }
}
