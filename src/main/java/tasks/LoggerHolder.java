/*
 * Shares one java.util.logging Logger named TaskRunner through a static field.
 */
package tasks;

import java.util.logging.Logger;

/** The logger of the task runner. */
public final class LoggerHolder {
    public static final Logger logger = Logger.getLogger("TaskRunner");

    private LoggerHolder() {
    }
}
