/*
 * extract returns the earliest http or https run in the text, which ends at whitespace, a quote or
 * an angle bracket; a null text makes Pattern.matcher throw.
 */
package stringcodec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text helpers for the pages the app reads. */
public final class StringTransform {
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");

    private StringTransform() {
    }

    /** The first web link in the text, or "" when it holds none. */
    public static String extract(String text) {
        Matcher matcher = LINK.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
