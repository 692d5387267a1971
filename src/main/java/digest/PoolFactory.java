/*
 * The single method returns an untyped Object, which callers cast to the pooled type.
 */
package digest;

/** Creates new objects for a pool. */
public interface PoolFactory {
    Object create();
}
