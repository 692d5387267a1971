/*
 * Holds the 64-symbol standard table as ASCII bytes indexed by a 6-bit value; the array itself is
 * public and writable.
 */
package bytestring;

/** Base64 encoding alphabets (RFC 4648). */
public final class Base64Alphabet {
    public static final byte[] STANDARD =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    private Base64Alphabet() {
    }
}
