/*
 * Re-encodes a raw query string piece by piece. The & separators and the first = of each pair are
 * kept, and all other text goes through URLEncoder with UTF-8, so spaces become +.
 */
package com.dradadex.app.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the query part of the music requests (the song download choice, the song's stream): the
 * names and values of "name=value&name=value" are URL-encoded, so the text can follow a base
 * address.
 */
public final class RequestBuilder {

    public static final RequestBuilder instance = new RequestBuilder();

    private RequestBuilder() {
    }

    public static String buildUrl(String query) {
        // Null and empty input give an empty string rather than throwing.
        if (query == null || query.isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Limit -1 keeps trailing empty pieces, so "a=1&" comes back as "a=1&" with no separator
        // lost.
        String[] pairs = query.split("&", -1);
        for (int i = 0; i < pairs.length; i++) {
            if (i > 0) {
                out.append('&');
            }
            String pair = pairs[i];
            // Only the first = splits; later ones belong to the value, so "k=a=b" becomes
            // "k=a%3Db".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                // A piece with no = is encoded whole as a bare name.
                out.append(encode(pair));
            } else {
                out.append(encode(pair.substring(0, eq))).append('=').append(encode(pair.substring(eq + 1)));
            }
        }
        return out.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
