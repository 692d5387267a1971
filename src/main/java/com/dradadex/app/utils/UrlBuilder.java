/*
 * Builds a request URL from a decoded base address, two identifiers inserted as given and a
 * URL-encoded token. The base and the separators between parts are hex constants decoded with this
 * class's decode on every call.
 */
package com.dradadex.app.utils;

import java.net.URLEncoder;

public final class UrlBuilder {
    static {
        decode("565c6b6d7b7e73306465606e761b527c7479646562652d651759646f773213527c3d11620d06066f7f11107e101761771f4f7e62774c4c79575c632564787a67637b68761d7d62677f1e72327b7c703b195c78767a38771d5564637c7634647d66606062757578646871690d4c79796d653864787a67637b");
        decode("73627e7a7d376b7e25786d716361736b6f3537767e7675777a6f67642333727c3c");
        decode("7a6a7f65");
    }

    /**
     * Same hex scheme as the other decoders, with 0x1b on the first byte and 126 plus the previous
     * decoded byte on each later one. Any failure yields an empty string.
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
            byte key = 126;
            bytes[0] = (byte) (bytes[0] ^ 0x1b);
            for (int i = 1; i < bytes.length; i++)
                bytes[i] = (byte) (bytes[i] ^ key ^ bytes[i - 1]);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * pid and sd are inserted without escaping, so they must already be URL-safe. Only token
     * passes through URLEncoder, which turns a space into '+' and '&' into "%26" under an
     * ASCII-compatible charset.
     */
    public static String buildUrl(String pid, String sd, String token) {
        try {
            return decode("73627e7a7d376b7e25786d716361736b6f3537767e7675777a6f67642333727c3c25786d716361736b6f4440302264797775772422717b72756437246d72202b612f")
                    + pid + decode("3d2c662f")
                    + sd + decode("3d3c6e37372c2932")
                    + URLEncoder.encode(token, decode("4e7f6c156b"));
        } catch (Exception e) {
            return decode("73627e7a7d376b7e25786d716361736b6f3537767e7675777a6f67642333727c3c25786d716361736b6f4440302264797775772422717b72756437246d72202b612f")
                    + pid + decode("3d2c662f")
                    + sd + decode("3d3c6e37372c2932")
                    + token;
        }
    }
}
