/*
 * Wraps a fixed-size buffer that callers fill through the public data field and then read in
 * order. Each read advances position. setPosition can jump anywhere within 0 to limit, and limit
 * equals the length given at construction.
 */
package buffer;

/** Reads big-endian values from a byte array with a moving position. */
public class ByteReader {
    public byte[] data;
    private int position;
    private int limit;

    public ByteReader(int length) {
        this.data = new byte[length];
        this.limit = length;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " out of 0.." + limit);
        }
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        // Reads check no bounds themselves; past the array's end the array access throws
        // ArrayIndexOutOfBoundsException.
        return data[position++] & 0xFF;
    }

    public int readInt() {
        // Example: bytes 00 00 01 02 give 258. Masking each byte with 0xFF stops negative bytes
        // from sign-extending into the higher bits.
        return (data[position++] & 0xFF) << 24
                | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8
                | (data[position++] & 0xFF);
    }

    /** Copies length bytes from the current position into target at offset, and moves on. */
    public void readBytes(int offset, int length, byte[] target) {
        // System.arraycopy throws before position moves if either range is out of bounds.
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
