package u647ufeabufe99u639;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** The value a constant function returns. */
public class ufeafu643u639u636_2 {
}
