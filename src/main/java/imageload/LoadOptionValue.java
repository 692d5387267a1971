/*
 * Instances are interchangeable: equals accepts any instance of the class and hashCode is a single
 * constant for the class.
 */
package imageload;

/** The value of LoadOptions.OPTION; all values are equal, so they share one cache key. */
public final class LoadOptionValue {
    @Override
    public boolean equals(Object o) {
        return o instanceof LoadOptionValue;
    }

    @Override
    public int hashCode() {
        return LoadOptionValue.class.hashCode();
    }
}
