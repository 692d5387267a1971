/*
 * Immutable record of one track: its group index, a Holder, its index, the shared SelectorConfig,
 * two ints named support and threshold, and a selected flag. All fields are public and final.
 * There is no equals override, so two entries compare only by identity.
 */
package selector;

import tracks.Holder;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** One video track of a group, with whether it fits the viewport. */
public class Entry {
    public final int groupIndex;
    public final Holder holder;
    public final int index;
    public final SelectorConfig config;
    public final int support;
    public final int threshold;
    public final boolean selected;

    public Entry(int groupIndex, Holder holder, int index, SelectorConfig config, int support, int threshold, boolean selected) {
        this.groupIndex = groupIndex;
        this.holder = holder;
        this.index = index;
        this.config = config;
        this.support = support;
        this.threshold = threshold;
        this.selected = selected;
    }
}
