/*
 * Returns the exception rather than throwing it, after appending a fixed sentence: "x is null."
 * becomes "x is null. Null values are generally not allowed."
 */
package errors;

/** Creates errors for values that must not be null. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static NullPointerException createNullError(String message) {
        return new NullPointerException(message + " Null values are generally not allowed.");
    }
}
