/*
 * Validates a slice before it is used and throws instead of returning a flag.
 */
package bounds;

/** Bounds checks for an (offset, count) slice of an array. */
public final class RangeChecks {
    private RangeChecks() {
    }

    public static void checkOffsetAndCount(int arrayLength, int offset, int count) {
        // offset | count is negative when either one is. Subtracting avoids the overflow that
        // offset + count could hit. Example: length 10, offset 4, count 7 fails because 6 < 7.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }
}
