/*
 * A checked exception whose message is always the fixed text set in its constructor.
 */
package drm;

/** The device supports no DRM scheme that the content needs. */
public class UnsupportedSchemeException extends Exception {
    public UnsupportedSchemeException() {
        super("Unsupported DRM scheme");
    }
}
