/*
 * Callback that turns the track group at groupIndex into a Result, given one support value per
 * track in childIndex.
 */
package util;

import collection.Result;
import tracks.Holder;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** Builds the entries of one track group for a renderer; childIndex holds each track's support. */
public interface PlayerEventListener {
    /**
     * childIndex is read per track, so it is expected to hold holder.count values.
     */
    Result buildItems(int groupIndex, Holder holder, int[] childIndex);
}
