/*
 * A no-argument callback fired when the host starts.
 */
package lifecycle;

/** Told when the host starts. */
public interface LifecycleCallbacks {
    void onStart();
}
