/*
 * Downloads a URL into the app's private files with a bounded number of attempts: each attempt
 * opens a new connection, treats any non-200 status or exception as a failed try, and the first
 * complete copy returns true.
 */
package tracking;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads for the statistics. */
public final class HttpUtils {
    private HttpUtils() {
    }

    /** Downloads url into the app's files under the name of its last path segment (retries = attempts); true on success. */
    public static boolean downloadFile(Context context, String url, int attempts) {
        // An attempts value of 0 or less skips the loop and returns false at once.
        for (int i = 0; i < attempts; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // A non-200 status uses up one attempt; continue still runs the finally block, so
                // the connection is disconnected.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    continue;
                }
                // Everything after the last slash, query included: …/a/b.js?v=2 is saved as
                // b.js?v=2.
                String name = url.substring(url.lastIndexOf('/') + 1);
                try (InputStream in = connection.getInputStream();
                     OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return true;
            } catch (Exception e) {
                // try again
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return false;
    }
}
