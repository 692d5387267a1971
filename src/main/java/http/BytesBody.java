/*
 * Sends the first byteCount bytes of an in-memory array as an OkHttp request body, with the given
 * media type.
 */
package http;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A request body holding bytes in memory. */
public class BytesBody extends RequestBody {
    private final byte[] content;
    private final MediaType contentType;
    private final int byteCount;

    public BytesBody(byte[] content, MediaType contentType, int byteCount) {
        this.content = content;
        this.contentType = contentType;
        this.byteCount = byteCount;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // The declared length is byteCount, not content.length, so it matches exactly what writeTo
        // sends: a 100-byte array with byteCount 40 declares and sends 40.
        return byteCount;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, 0, byteCount);
    }
}
