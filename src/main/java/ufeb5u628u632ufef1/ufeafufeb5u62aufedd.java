package ufeb5u628u632ufef1;

import android.util.Log;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** Logging. */
public final class ufeafufeb5u62aufedd {
    private ufeafufeb5u62aufedd() {
    }

    /** A warning. */
    public static void ﺫﻍذص(String tag, String message) {
        Log.w(tag, message);
    }
}
