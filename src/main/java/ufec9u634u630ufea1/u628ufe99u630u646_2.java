package ufec9u634u630ufea1;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** A group of subtitle cues. */
public class u628ufe99u630u646_2 {
}
