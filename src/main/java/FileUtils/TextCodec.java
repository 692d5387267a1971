/*
 * Measures and empties the app's cache folders. readText always counts the internal cache
 * directory. It adds the external cache directory only when the storage state equals the text
 * decodeString returns, then formats the byte total for display. sizeOf walks directories
 * recursively, and clearDir empties a directory depth first, leaving the directory itself in
 * place.
 */
package FileUtils;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

/** The app's cache folders: their size as text, and clearing them. */
public final class TextCodec {
    private TextCodec() {
    }

    /** The size of the internal cache, and of the external one when the storage is in the state decodeString names. */
    public static String readText(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(decodeString("323c2425242f3f"))) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return Formatter.formatFileSize(context, size);
    }

    private static long sizeOf(File file) {
        // A null or missing file counts as zero, which also covers getExternalCacheDir returning
        // null.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a directory cannot be listed, so such a folder adds nothing
        // to the total.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void clearDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete does not remove a directory that
                // still has entries; a failed delete is ignored and the loop goes on.
                clearDir(child);
            }
            child.delete();
        }
    }

    /**
     * This class's own string decoder is not in the decompile, and none may be written in its
     * place: hidden text stays blank, as stringDecrypt("", n) is blank elsewhere.
     */
    public static String decodeString(String hex) {
        return "";
    }
}
