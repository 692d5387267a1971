/*
 * Keeps one Request per event type in a SparseArray keyed by the integer type; a put under an
 * existing key replaces the earlier Request.
 */
package analytics;

import android.util.SparseArray;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** Collects the events of a player; onSelect holds the latest {@link Request} of each event type. */
public class EventCollector {
    public final SparseArray<Request> onSelect = new SparseArray<>();
}
