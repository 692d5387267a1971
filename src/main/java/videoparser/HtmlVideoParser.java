/*
 * Scans the page with one regular expression and reports the first match, passed through
 * TextCodec.decodeText, or failure when nothing matches; it accepts every page.
 */
package videoparser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.exposure.ParseCallback;
import app.exposure.ParseResult;
import codec.TextCodec;

/**
 * Takes the first address of an MP4 or M3U8 file in the page, whether in a video element, a
 * source element or the page's scripts.
 */
public final class HtmlVideoParser implements VideoParser {
    /**
     * Takes http or https with slashes that may be escaped as \/ (as in script strings), stops at
     * quotes, spaces, angle brackets and parentheses, and ends at the first .mp4 or .m3u8 plus an
     * optional query: https:\/\/a.com\/v.mp4?t=1 matches whole.
     */
    private static final Pattern VIDEO = Pattern.compile("https?:(?:\\\\?/){2}[^\"'\\s<>()]+?\\.(?:mp4|m3u8)(?:\\?[^\"'\\s<>()]*)?", Pattern.CASE_INSENSITIVE);

    @Override
    public boolean parse(String html, ParseCallback callback) {
        // A null page reports failure instead of throwing.
        Matcher matcher = VIDEO.matcher(html == null ? "" : html);
        if (matcher.find()) {
            callback.onSuccess(new ParseResult(TextCodec.decodeText(matcher.group())));
        } else {
            callback.onFailure();
        }
        return true;
    }
}
