/*
 * One method that returns the held resource as a plain Object, which callers must cast.
 */
package resource;

/** Holds a decoded resource. */
public interface ResourceHolder {
    Object get();
}
