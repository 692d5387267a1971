/*
 * Has no state and no instances; its class object is the monitor.
 */
package app.exposure;

/** The class whose monitor guards one-time initialisation of shared statistics state. */
public final class LockUtils {
    private LockUtils() {
    }
}
