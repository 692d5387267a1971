package u62cu62au628u642;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** Times frame release to the display: ﺹﻅﻍز is the vsync period in ns, ﺝمحﺯ the offset used. */
public class ufed5ufe8fufeadufe8e_2 {
    public long ﺹﻅﻍز;
    public long ﺝمحﺯ;
}
