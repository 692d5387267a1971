/*
 * Works on addresses in three steps that callers chain as needed: extractUrl cuts the first web
 * address out of free text, decodeText undoes JSON or script escaping, and resolveUrl follows
 * redirects to the final address. The patterns are compiled once and shared, and the class keeps
 * no other state.
 */
package codec;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for the addresses that the video screens take from shared text and from responses.
 */
public final class TextCodec {
    /**
     * Matching stops at whitespace, quotes and angle brackets, so a link inside HTML or quoted
     * text ends at its delimiter.
     */
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+", Pattern.CASE_INSENSITIVE);
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
    private static final int MAX_REDIRECTS = 10;

    private TextCodec() {
    }

    /** The first web address in shared text (such as a share message), or the text itself. */
    public static String extractUrl(String text) {
        Matcher matcher = LINK.matcher(text);
        // With no match, the trimmed text is returned, so callers always get a string back.
        return matcher.find() ? matcher.group() : text.trim();
    }

    /**
     * Undoes the escaping of an address cut from a JSON or script text: \\uXXXX escapes become
     * their characters and escaped slashes plain slashes.
     */
    public static String decodeText(String text) {
        Matcher matcher = UNICODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement stops a decoded dollar sign or backslash from being read as a group
            // reference in the replacement.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        // Slashes are unescaped only after the escape pass has finished.
        return sb.toString().replace("\\/", "/");
    }

    /**
     * Follows the redirects of a (short) address and gives the address it ends at, or the address
     * itself when it cannot be reached. It goes to the network: call it off the main thread.
     */
    public static String resolveUrl(String url) {
        String current = url;
        for (int i = 0; i < MAX_REDIRECTS; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(current).openConnection();
                // Redirects are followed by hand so that each hop's Location header is seen and
                // the number of hops stays bounded.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("GET");
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                // Any status outside 300 to 399, or a redirect without Location, ends the walk at
                // the current address.
                if (code < 300 || code >= 400 || location == null) {
                    return current;
                }
                // Location is resolved against the current address, so relative redirect targets
                // work.
                current = new URL(new URL(current), location).toString();
            } catch (IOException | IllegalArgumentException e) {
                // A network or address error returns the last address reached, not necessarily the
                // one passed in.
                e.printStackTrace();
                return current;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // After MAX_REDIRECTS hops, the last address reached is returned even if it would redirect
        // again.
        return current;
    }
}
