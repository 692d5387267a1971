/*
 * Immutable group of Size items whose count is fixed to their number at construction.
 */
package tracks;

import media.Size;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** A group of tracks of the same content. */
public class Holder {
    public final int count;
    public final Size[] items;

    public Holder(Size... items) {
        // The array is stored, not copied, so an array passed directly stays shared with the
        // caller.
        this.items = items;
        this.count = items.length;
    }
}
