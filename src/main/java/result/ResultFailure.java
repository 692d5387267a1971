/*
 * Serializable wrapper whose equals, hashCode and toString all call into the exception, so the
 * exception must not be null.
 */
package result;

import java.io.Serializable;

/** The failed outcome of a call, holding its exception. */
public final class ResultFailure implements Serializable {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        // Throwable keeps identity equality, so two failures match only when they hold the same
        // exception object.
        return other instanceof ResultFailure && ((ResultFailure) other).exception.equals(exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
