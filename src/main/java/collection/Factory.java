/*
 * Wraps an array as a read-only list without copying it.
 */
package collection;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** Builds read-only lists. */
public final class Factory {
    public static final Collector arg = new Collector();

    private Factory() {
    }

    /** The first size elements of elements, as a read-only list. */
    public static Result build(int size, Object[] elements) {
        // No copy is made: the list reads the array live, so later writes to elements show through
        // it.
        return new Result(elements, size);
    }
}
