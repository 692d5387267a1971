package ufeb5u628u632ufef1;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** Number helpers. */
public final class ufed9ufeabu62au643_2 {
    private ufed9ufeabu62au643_2() {
    }

    /** value kept within min and max. */
    public static long غﻝزث(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
