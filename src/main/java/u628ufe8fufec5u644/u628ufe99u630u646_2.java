package u628ufe8fufec5u644;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** Turns a time in microseconds into the value a seek searches for. */
public interface u628ufe99u630u646_2 {
    long ثيغه(long timeUs);
}
