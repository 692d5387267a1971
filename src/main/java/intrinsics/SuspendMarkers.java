/*
 * Exposes Kotlin's suspension sentinel to Java as a constant, read once at class load and compared
 * by identity against the results of suspending calls.
 */
package intrinsics;

/** Markers of the coroutine calling convention. */
public final class SuspendMarkers {
    /** What a suspending function returns when it has suspended instead of producing a value. */
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarkers() {
    }
}
