/*
 * A checked exception that wraps a cause and carries an int error code alongside it.
 */
package drm;

/** Why a DRM session failed, with the player's error code. */
public class SessionException extends Exception {
    public final int errorCode;

    public SessionException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
