/*
 * One method that gives the name of a task's queue for logging.
 */
package tasks;

/** Where a logged task runs (its queue), by name. */
public interface LogSource {
    String getName();
}
