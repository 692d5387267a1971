/*
 * An immutable width and height pair; values are stored as given, so users must check each side
 * for -1 before using it.
 */
package media;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** The frame size of one track, -1 for a side that is not known. */
public class Size {
    public final int w;
    public final int h;

    public Size(int w, int h) {
        this.w = w;
        this.h = h;
    }
}
