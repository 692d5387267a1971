package com.dradadex.app.fragment;

/*
 * The event type behind PositionListenerAdapter's player-library constructor, which R8 merged into
 * that class.
 */
public final class PlayerEvents {
    private PlayerEvents() {
    }

    /** One event, delivered to each listener in turn. */
    public interface PlayerEventListener {
        void invoke(Object listener);
    }
}
