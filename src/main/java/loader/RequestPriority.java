/*
 * Four constants; their declaration order fixes ordinal() and so the results of compareTo.
 */
package loader;

/** How urgently a load runs. */
public enum RequestPriority {
    HIGH, NORMAL, LOW, SCALED
}
