/*
 * A single-method interface whose invoke takes the receiver and the continuation as untyped
 * Objects and returns an untyped result.
 */
package coroutineblock;

/** A suspending block with a receiver, called with the receiver and its continuation. */
public interface SuspendBlock {
    Object invoke(Object receiver, Object continuation);
}
