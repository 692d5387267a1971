/*
 * Its message is fixed and only the cause varies, so the underlying error is read through
 * getCause.
 */
package exceptions;

/** An error signalled to a consumer that has no error handler. */
public final class CancelledException extends RuntimeException {
    public CancelledException(Throwable cause) {
        super("The exception was not handled due to missing onError handler in the subscribe() method call.", cause);
    }
}
