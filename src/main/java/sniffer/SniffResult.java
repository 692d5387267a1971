/*
 * Immutable outcome of one media lookup, with all five fields public and final.
 */
package sniffer;

import org.jsoup.Connection;

/**
 * What MediaDetector found for one address: type is the kind of media (or "filtered", or null when
 * nothing was found), target the address that was looked at (null when the page should load it
 * itself), response the fetched response the page may use, contentType its content type.
 */
public final class SniffResult {
    public final String url;
    public final String type;
    public final String target;
    public final Connection.Response response;
    public final String contentType;

    public SniffResult(String url, String type, String target, Connection.Response response, String contentType) {
        this.url = url;
        this.type = type;
        this.target = target;
        this.response = response;
        this.contentType = contentType;
    }

    /**
     * Example: type "video", url "u" and content type "video/mp4" give "video u (video/mp4)". A
     * null content type drops the bracket part, and a null type prints as "null".
     */
    public String describe() {
        return type + " " + url + (contentType == null ? "" : " (" + contentType + ")");
    }
}
