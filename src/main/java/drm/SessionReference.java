/*
 * A single-method interface, so a lambda can implement it, as EMPTY's no-op does.
 */
package drm;

/** A hold on a DRM session that was acquired ahead of use. */
public interface SessionReference {
    /** A reference that holds nothing. */
    SessionReference EMPTY = () -> {
    };

    void release();
}
