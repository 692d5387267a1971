/*
 * A single-method contract; each implementation decides where the report goes and what it holds.
 */
package info;

/** Writes out a report of the app's state. */
public interface AppInfoPrinter {
    void print();
}
