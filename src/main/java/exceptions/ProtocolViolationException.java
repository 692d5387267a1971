/*
 * An IllegalStateException carrying only the message that tells how the protocol was broken.
 */
package exceptions;

/** A participant broke the observer protocol (for example, a second subscription). */
public final class ProtocolViolationException extends IllegalStateException {
    public ProtocolViolationException(String message) {
        super(message);
    }
}
