/*
 * Bundles the five details of a download with the listener that hears them; every field is final
 * and public, and the constructor takes them in field order.
 */
package download;

/** A download the page asked for, handed to the listener when it starts. */
public final class DownloadStartTask {
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimeType;
    /**
     * A long, so sizes beyond the int range fit.
     */
    public final long contentLength;
    public final Listener listener;

    public DownloadStartTask(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, Listener listener) {
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
        this.listener = listener;
    }

    /** Told about a download that starts. */
    public interface Listener {
        /**
         * The task itself is passed last, so the listener can also reach the same values, and the
         * task's listener field, through it.
         */
        void onStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, DownloadStartTask task);
    }
}
