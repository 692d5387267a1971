/*
 * Classifies an address in two stages. kindOf first matches the path's ending against fixed
 * tables. Only when that gives no video or audio answer, and the address is not an image, not a
 * page part and does start with http, does detect fetch it with Jsoup and read the reported
 * content type. Every outcome, a failed fetch included, is packed into a SniffResult, and the
 * class keeps no state between calls.
 */
package detector;

import android.net.Uri;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import sniffer.SniffResult;

/**
 * Tells what a web address of a page holds: image, video or audio, first by the ending of its path
 * and, for an address that names nothing, by the content type that its server reports.
 */
public final class MediaDetector {

    private static final String IMAGE = "image";
    private static final String VIDEO = "video";
    private static final String AUDIO = "audio";
    /**
     * The type given to addresses that are skipped without any fetch: images, page parts and
     * addresses that do not start with http.
     */
    private static final String FILTERED = "filtered";

    private static final String[] IMAGE_ENDINGS = {"jpg", "jpeg", "png", "gif", "webp", "bmp", "svg", "ico", "heic"};
    private static final String[] VIDEO_ENDINGS = {"mp4", "m3u8", "flv", "webm", "mkv", "mov", "avi", "3gp", "m4v", "mpd", "wmv"};
    private static final String[] AUDIO_ENDINGS = {"mp3", "m4a", "aac", "wav", "flac", "ogg", "oga", "opus", "amr", "wma"};
    private static final String[] STATIC_ENDINGS = {"js", "css", "woff", "woff2", "ttf", "otf", "eot", "json", "map", "html", "htm", "txt", "xml"};
    /**
     * Jsoup takes this timeout in milliseconds, so a probe gives up after 15 seconds.
     */
    private static final int TIMEOUT = 15000;

    private MediaDetector() {
    }

    /** The ending of the address's path, lower case, or "" when it has none. */
    private static String ending(String url) {
        String path;
        try {
            // The query and fragment are not part of the path, so /v/clip.mp4?x=1 still ends in
            // mp4; a parse failure or a null path ends in "".
            path = Uri.parse(url).getPath();
        } catch (RuntimeException e) {
            path = null;
        }
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory: /a.b/c has its dot at 2 and its
        // slash at 4, so it has no ending, while /v/clip.MP4 gives mp4.
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** IMAGE, VIDEO or AUDIO by the address's ending, or null. */
    private static String kindOf(String url) {
        String ending = ending(url);
        if (contains(IMAGE_ENDINGS, ending)) {
            return IMAGE;
        }
        if (contains(VIDEO_ENDINGS, ending)) {
            return VIDEO;
        }
        if (contains(AUDIO_ENDINGS, ending)) {
            return AUDIO;
        }
        return null;
    }

    /** Whether the address names a part of a page (script, style, font…) rather than media. */
    private static boolean isStatic(String url) {
        return contains(STATIC_ENDINGS, ending(url));
    }

    /** IMAGE, VIDEO or AUDIO by a content type such as "video/mp4", or null. */
    private static String kindOfContentType(String contentType) {
        if (contentType == null) {
            return null;
        }
        // Lower-casing and trimming let " Video/MP4" match; parameters such as a charset remain,
        // but only prefixes and substrings are tested.
        String type = contentType.toLowerCase(Locale.ROOT).trim();
        if (type.startsWith("image/")) {
            return IMAGE;
        }
        // Playlist and manifest types count as video, such as application/vnd.apple.mpegurl and
        // application/dash+xml. This test runs before the audio one, so audio/x-mpegurl is classed
        // as VIDEO too.
        if (type.startsWith("video/") || type.contains("mpegurl") || type.contains("dash+xml")) {
            return VIDEO;
        }
        if (type.startsWith("audio/")) {
            return AUDIO;
        }
        return null;
    }

    /**
     * For a request of a page: a video or audio address is reported (type VIDEO or AUDIO); images
     * and page parts are FILTERED and left to the page (no target); any other address is fetched
     * once with the page's headers, and its response is handed back for the page to use unless its
     * content type shows video or audio. A failed fetch leaves the request to the page.
     */
    public static SniffResult detect(String url, Map<String, String> headers) {
        String kind = kindOf(url);
        // A known video or audio ending is reported without any network call, with the address
        // itself as the target.
        if (VIDEO.equals(kind) || AUDIO.equals(kind)) {
            return new SniffResult(url, kind, url, null, null);
        }
        // startsWith is case-sensitive and covers both http and https; a data: or blob: address is
        // filtered without a fetch.
        if (IMAGE.equals(kind) || isStatic(url) || !url.startsWith("http")) {
            return new SniffResult(url, FILTERED, null, null, null);
        }
        try {
            // The probe accepts any content type and any status and follows redirects;
            // maxBodySize(0) removes Jsoup's body size limit, since the response may be handed on
            // whole.
            Connection connection = Jsoup.connect(url)
                    .ignoreContentType(true)
                    .ignoreHttpErrors(true)
                    .followRedirects(true)
                    .maxBodySize(0)
                    .timeout(TIMEOUT);
            if (headers != null) {
                connection.headers(headers);
            }
            Connection.Response response = connection.execute();
            String contentType = response.contentType();
            String found = kindOfContentType(contentType);
            if (VIDEO.equals(found) || AUDIO.equals(found)) {
                return new SniffResult(url, found, url, null, contentType);
            }
            // Any other response, an error status included, is returned with a null type; a server
            // that reports no content type is given application/octet-stream.
            return new SniffResult(url, null, url, response,
                    contentType == null ? "application/octet-stream" : contentType);
        } catch (IOException | IllegalArgumentException e) {
            return new SniffResult(url, null, null, null, null);
        }
    }

    /**
     * A linear, exact comparison; ending() has already lower-cased its result, and every table
     * entry is lower case.
     */
    private static boolean contains(String[] endings, String ending) {
        for (String e : endings) {
            if (e.equals(ending)) {
                return true;
            }
        }
        return false;
    }
}
