/*
 * An immutable holder: the address is set once in the constructor and read back through getUrl.
 */
package download;

/**
 * A video that VideoParseBrowserActivity met while a page loaded: its address, which the dialog
 * about it plays, copies or downloads.
 */
public final class DownloadActionHandler {
    private final String url;

    public DownloadActionHandler(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
