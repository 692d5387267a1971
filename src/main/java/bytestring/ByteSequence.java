/*
 * Keeps a private copy of its bytes and gives out copies, so its content never changes after
 * construction. Equality and hashing follow content, so two sequences with the same bytes act as
 * one map key.
 */
package bytestring;

import java.util.Arrays;

/** An immutable sequence of bytes. */
public class ByteSequence {
    public static final Creator Factory = new Creator();

    private final byte[] data;

    public ByteSequence(byte[] data) {
        // Cloning on the way in, and again in toByteArray, stops outside code from changing the
        // stored bytes.
        this.data = data.clone();
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(((ByteSequence) other).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    /** Creates sequences from arrays. */
    public static final class Creator {
        public ByteSequence of(byte[] bytes, int offset, int count) {
            // Example: of(b, 2, 3) copies b[2] to b[4]. copyOfRange pads with zeros when offset +
            // count runs past the end of b, and the constructor then copies once more.
            return new ByteSequence(Arrays.copyOfRange(bytes, offset, offset + count));
        }
    }
}
