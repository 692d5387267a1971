/*
 * Immutable width, height and flag, stored without checks, so zero or negative sizes are kept as
 * given; Entry and LabeledEntry hold references to one, so entries can share it.
 */
package selector;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** The viewport that tracks are chosen for, and whether it may turn with the device. */
public class SelectorConfig {
    public final int width;
    public final int height;
    public final boolean flag;

    public SelectorConfig(int width, int height, boolean flag) {
        this.width = width;
        this.height = height;
        this.flag = flag;
    }
}
