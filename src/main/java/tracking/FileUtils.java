/*
 * Reads a whole file from the app's private storage as UTF-8 text, turning every failure into an
 * empty result.
 */
package tracking;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Files of the statistics in the app's private storage. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The text of the private file, or "" when it cannot be read. */
    public static String readFile(Context context, String name) {
        // openFileInput looks the name up in the app's own files directory; try-with-resources
        // closes the stream on every path.
        try (InputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A missing file, a read error and a file with no bytes all give the same result here.
            return "";
        }
    }
}
