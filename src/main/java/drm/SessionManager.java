/*
 * Lets callers ask whether a TrackFormat needs decryption. It also hands out sessions for it,
 * either early as a releasable SessionReference or at use as an ErrorStateSession, with events
 * going through the given EventDispatcher.
 */
package drm;

import android.os.Looper;
import events.EventDispatcher;
import media.TrackFormat;
import player.PlayerIdentity;
import session.ErrorStateSession;

/** Provides DRM sessions for protected tracks. */
public interface SessionManager {
    void prepare();

    void release();

    void setPlayer(Looper looper, PlayerIdentity playerIdentity);

    SessionReference preacquireSession(EventDispatcher eventDispatcher, TrackFormat format);

    ErrorStateSession acquireSession(EventDispatcher eventDispatcher, TrackFormat format);

    /** 0 when the format needs no decryption, else the kind of crypto that it needs. */
    int getCryptoType(TrackFormat format);
}
