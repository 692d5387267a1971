/*
 * Equality ignores state: any two instances are equal and hash alike, so requests carrying
 * different instances match.
 */
package imageoptions;

/** The value of {@link ImageOptionKeys#KEY}; all values are equal, so they share cache entries. */
public final class ImageOptionValue {
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageOptionValue;
    }

    @Override
    public int hashCode() {
        return ImageOptionValue.class.hashCode();
    }
}
