package com.dradadex.app.fragment;

/*
 * The small types behind PositionListenerAdapter's player-library constructor (a player's
 * position-discontinuity event), which R8 merged into that class; only the library's own code
 * built it that way.
 */
public final class PlayerApi {
    private PlayerApi() {
    }

    /** Where a player was: the old and the new position of a discontinuity. */
    public static class PlayerState {
    }

    /** Hears that the playing position jumped, and why. */
    public interface PlayerEventSink {
        void onPositionDiscontinuity(int reason);

        void onPositionDiscontinuity(PlayerState oldPosition, PlayerState newPosition, int reason);
    }
}
