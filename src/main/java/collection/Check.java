/*
 * Checks counts and sizes and returns the value so it can be checked inline.
 */
package collection;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** Argument checks. */
public final class Check {
    private Check() {
    }

    public static int check(int value, String name) {
        // Zero passes; only negative values fail, with the name and the value in the message.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
