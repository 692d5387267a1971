/*
 * An IllegalStateException that keeps both a message and the cause it wraps.
 */
package exceptions;

/** An error that could not be delivered to its consumer, wrapping the original. */
public final class BackgroundLoadTask extends IllegalStateException {
    public BackgroundLoadTask(String message, Throwable cause) {
        super(message, cause);
    }
}
