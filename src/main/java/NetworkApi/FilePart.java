/*
 * Plain holder of three public fields, all null until the caller sets them.
 */
package NetworkApi;

import java.io.File;

/** A file sent as one part of a multipart form: field name key, file name fileName. */
public final class FilePart {
    public String key;
    public String fileName;
    public File file;
}
