package ufeb5u628u632ufef1;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** One event, delivered to each listener in turn. */
public interface u641u645u636ufe9d_2 {
    void invoke(Object listener);
}
