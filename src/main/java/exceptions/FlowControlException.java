/*
 * An unchecked exception with only a caller-supplied message and no cause.
 */
package exceptions;

/** A producer emitted more items than its consumer requested. */
public final class FlowControlException extends RuntimeException {
    public FlowControlException(String message) {
        super(message);
    }
}
