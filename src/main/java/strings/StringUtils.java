/*
 * Null-safe case-insensitive equality: two nulls are equal, and a null never equals a non-null.
 */
package strings;

/** String comparisons. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
