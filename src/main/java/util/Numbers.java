/*
 * Integer arithmetic helper.
 */
package util;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** Integer helpers. */
public final class Numbers {
    private Numbers() {
    }

    /** a / b rounded up, for positive b. */
    public static int divide(int a, int b) {
        // Adding b − 1 first rounds up: divide(7, 2) = 8 / 2 = 4 and divide(8, 2) = 9 / 2 = 4; a +
        // b − 1 must fit in an int.
        return (a + b - 1) / b;
    }
}
