/*
 * Cannot be instantiated; its one static method, prepare, has an empty body, so calling it has no
 * effect.
 */
package download;

/**
 * Application.onCreate calls prepare() on API 26 and up, before it creates the notification
 * channel. Only that call survives in the decompile, nothing of what it did, so prepare does
 * nothing.
 */
public final class DownloadRunnable {
    private DownloadRunnable() {
    }

    public static void prepare() {
    }
}
