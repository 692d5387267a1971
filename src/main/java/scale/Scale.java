/*
 * Static-only holder; fit() always returns 0f, and no instance can be made.
 */
package scale;

/** Scale factors for loaded media. */
public final class Scale {
    private Scale() {
    }

    /** The factor that means "fit the target" rather than a fixed scale. */
    public static float fit() {
        return 0f;
    }
}
