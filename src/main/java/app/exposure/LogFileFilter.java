/*
 * Accepts only file names that begin with "__send_log_data_"; the directory argument is ignored.
 */
package app.exposure;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileFilter  implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        if (str.startsWith("__send_log_data_")) {
            return true;
        }
        return false;
    }
}
