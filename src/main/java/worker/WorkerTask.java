/*
 * Single-method unit of work with no arguments and no result.
 */
package worker;

/** Work run on a worker thread. */
public interface WorkerTask {
    void execute();
}
