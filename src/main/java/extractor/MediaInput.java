/*
 * peekFully copies bytes from ahead without consuming them; both methods may throw IOException
 * from the underlying stream.
 */
package extractor;

import java.io.IOException;

/** A readable media stream that can be peeked ahead of its read position. */
public interface MediaInput {
    /** Copies length bytes, starting at the peek position, into target at offset. */
    void peekFully(int offset, int length, byte[] target) throws IOException;

    void skipFully(int length) throws IOException;
}
