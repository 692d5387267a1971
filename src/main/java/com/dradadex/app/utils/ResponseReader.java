/*
 * Base HttpCallback whose parseResponse turns an OkHttp response into either two header values or
 * the body text. The choice depends on the type that subclasses pass through super(n): 0 returns
 * the headers, and any other value reads the body.
 */
package com.dradadex.app.utils;

import java.io.IOException;
import java.nio.charset.Charset;

import network.HttpCallback;
import okio.BufferedSource;

public abstract class ResponseReader extends HttpCallback {
    public final int type;

    public ResponseReader(int n) {
        this.type = n;
    }

    /**
     * Same hex parsing as the other decoders, with 'j' on the first byte and 'o' plus the previous
     * decoded byte on each later one.
     */
    public static String decode(String hexstr) {
        try {
            byte[] bytes = new byte[hexstr.length() / 2];
            String charstr = "0123456789abcdef";
            char[] hexs = hexstr.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int a = charstr.indexOf(hexs[2 * i]) << 4;
                int b = charstr.indexOf(hexs[2 * i + 1]);
                bytes[i] = (byte) (a | b);
            }
            byte key = 'o';
            bytes[0] = (byte) (bytes[0] ^ 'j');
            for (int i = 1; i < bytes.length; i++)
                bytes[i] = (byte) (bytes[i] ^ key ^ bytes[i - 1]);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Object parseResponse(okhttp3.Response reader) throws IOException {
        switch (type) {
            case 0:
                String name = decode("09636e757e6475363662667a");
                String ameta = decode("09636e757e6475362e6664667c73");
                // Returned as a String[] of length two. OkHttp's header returns null for an absent
                // header, so either element may be null.
                return new String[]{ reader.header(name), reader.header(ameta) };
            default:
                okhttp3.ResponseBody body = reader.body();
                BufferedSource bodyReader = body.source();
                String result;
                try {
                    okhttp3.MediaType contentType = body.contentType();
                    Charset charset;
                    // With no Content-Type, or no charset in it, the body is read as UTF-8.
                    if (contentType == null
                            || (charset = contentType.charset(java.nio.charset.StandardCharsets.UTF_8)) == null)
                        charset = java.nio.charset.StandardCharsets.UTF_8;
                    // readBomAsCharset consumes a leading byte-order mark if there is one and uses
                    // the charset it names instead.
                    result = bodyReader.readString(okhttp3.internal.Util.readBomAsCharset(bodyReader, charset));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(bodyReader, th);
                    }
                }
                // The success path closes the source here, since the catch block closes it only on
                // error.
                bodyReader.close();
                return result;
        }
    }
}
