/*
 * Holds a fixed int state and a SessionException, the latter read through getError; both are set
 * only in the constructor and are never checked.
 */
package session;

import drm.SessionException;

/** A DRM session that has already failed. */
public class ErrorStateSession {
    public final int state;
    private final SessionException error;

    public ErrorStateSession(int state, SessionException error) {
        this.state = state;
        this.error = error;
    }

    public SessionException getError() {
        return error;
    }
}
