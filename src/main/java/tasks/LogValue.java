/*
 * Any logged thing, reduced to the one name it returns.
 */
package tasks;

/** Something logged by name (a task). */
public interface LogValue {
    String getName();
}
