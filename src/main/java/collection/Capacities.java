/*
 * Computes how large a backing array should grow. It tries about one and a half times the old size
 * and falls back to a power of two when that is not enough.
 */
package collection;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** Growth of array-backed collections. */
public final class Capacities {
    private Capacities() {
    }

    /** The next capacity for an array of oldCapacity that must hold minCapacity elements. */
    public static int grow(int oldCapacity, int minCapacity) {
        // A negative minCapacity means the caller's required size overflowed int.
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than Integer.MAX_VALUE elements");
        }
        // Example: an old capacity of 10 gives 10 + 5 + 1 = 16.
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            // Example: needing 100 gives highestOneBit(99) = 64, shifted to 128; needing exactly
            // 64 gives 64.
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // A result that overflowed to negative is capped at Integer.MAX_VALUE.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
