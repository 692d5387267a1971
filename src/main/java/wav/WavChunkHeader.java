/*
 * Reads a chunk's id and size from the next eight bytes without consuming them, so the caller
 * chooses whether to skip the chunk or read it.
 */
package wav;

import buffer.ByteReader;
import extractor.MediaInput;
import java.io.IOException;

/** The id and size of a RIFF/WAV chunk. */
public final class WavChunkHeader {
    public final int id;
    public final long size;

    public WavChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    /** Peeks the 8-byte chunk header at the input's peek position. */
    public static WavChunkHeader peek(MediaInput input, ByteReader scratch) throws IOException {
        input.peekFully(0, 8, scratch.data);
        // Rewinds the scratch reader so readInt starts at byte 0, whatever it held before.
        scratch.setPosition(0);
        // The first four bytes as one int, in ByteReader's byte order.
        int id = scratch.readInt();
        // The chunk size is little-endian and unsigned.
        byte[] d = scratch.data;
        // Masking each byte with 0xFFL inside a long keeps sizes above 2^31 − 1 positive: bytes 10
        // 00 00 80 give 0x80000010 = 2147483664.
        long size = (d[4] & 0xFFL) | (d[5] & 0xFFL) << 8 | (d[6] & 0xFFL) << 16 | (d[7] & 0xFFL) << 24;
        return new WavChunkHeader(id, size);
    }
}
