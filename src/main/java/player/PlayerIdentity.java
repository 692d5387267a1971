package player;

/** Identifies the player that uses a session. */
public interface PlayerIdentity {
}
